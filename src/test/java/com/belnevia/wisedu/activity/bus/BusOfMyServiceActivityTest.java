package com.belnevia.wisedu.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.BusDetailsFragment;

/** My service (job 13): one tab, titled with the first of my_service, holding the bus details list. */
public class BusOfMyServiceActivityTest extends AppTest {

    @Test
    public void showsOneServiceTab() {
        BusOfMyServiceActivity activity = Robolectric.buildActivity(BusOfMyServiceActivity.class).setup().get();
        drain();
        String title = activity.getResources().getStringArray(R.array.my_service)[0];
        assertTrue(texts(activity.getWindow().getDecorView()).contains(title));
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.bus_of_my_service_list_pager)).getAdapter();
        assertEquals(1, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof BusDetailsFragment);
        assertTrue(tabs.getItem(0).isAdded());
    }
}
