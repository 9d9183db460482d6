package com.belnevia.wisedu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.activity.bus.BusMainActivity;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The launcher: the profile under a menu that the title bar's left action opens. */
public class MainActivityTest extends AppTest {

    @Test
    public void menuOpensTheBusHomeAndBackOrAnEntryClosesIt() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain();
        assertTrue(texts(home.getWindow().getDecorView()).contains("晨光"));
        // The left action sits in the message badge's frame, first in the bar.
        FrameLayout left = (FrameLayout) UserCenterFragmentTest.find(home.getWindow().getDecorView(), TitleBar.class)
                .getChildAt(0);
        left.getChildAt(0).performClick();
        assertTrue(home.getSlidingMenu().isMenuShowing());
        // Back closes the menu and the home stays.
        home.onBackPressed();
        assertFalse(home.getSlidingMenu().isMenuShowing());
        assertFalse(home.isFinishing());
        left.getChildAt(0).performClick();
        // Only the screens that need no id from their caller.
        ViewGroup menu = (ViewGroup) home.findViewById(R.id.screens_main_menu_list);
        assertEquals(Arrays.asList("班车", "包车服务", "司机服务", "我的服务", "校园风景", "语言设置"), texts(menu));
        menu.getChildAt(0).performClick();
        assertEquals(BusMainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.getSlidingMenu().isMenuShowing());
    }
}
