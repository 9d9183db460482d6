package com.belnevia.wisedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.ui.view.advance.sliding.SlidingMenu;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.activity.bus.BusBespeakActivity;
import com.belnevia.wisedu.activity.bus.BusDriverServiceMainActivity;
import com.belnevia.wisedu.activity.bus.BusMainActivity;
import com.belnevia.wisedu.activity.bus.BusOfMyServiceActivity;
import com.belnevia.wisedu.activity.scenery.CampusSceneryShowMoreActivity;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.ErrorHandler;
import unnamed.UserServiceProvider;

/**
 * Home screen and launcher: a sliding menu that opens every screen needing no id from its caller,
 * over the user center.
 */
public class MainActivity extends AbsActivity {
    private SlidingMenu slidingMenu;
    private UserCenterFragment userCenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMenu(createMenu());
        // The content holds the wallpaper view that UserCenterFragment looks up on the window.
        slidingMenu.setContent(getLayoutInflater().inflate(R.layout.screens_main, null));
        setContentView(slidingMenu);
        // replace() also drops a fragment restored from a saved state.
        userCenterFragment = new UserCenterFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.screens_main_content, userCenterFragment).commit();
        getData();
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        // The user center shows its own title bar.
        titleBar.setMode(0);
    }

    /**
     * Builds the menu: one button per screen that needs no id from its caller, labelled from the
     * screens_menu array (same order). A button closes the menu before its screen opens.
     */
    private View createMenu() {
        final Intent[] intents = {
                new Intent(this, BusMainActivity.class),
                new Intent(this, BusBespeakActivity.class),
                new Intent(this, BusDriverServiceMainActivity.class),
                new Intent(this, BusOfMyServiceActivity.class),
                new Intent(this, CampusSceneryShowMoreActivity.class),
                new Intent(this, LanguageActivity.class)};
        String[] labels = getResources().getStringArray(R.array.screens_menu);
        View menu = getLayoutInflater().inflate(R.layout.screens_main_menu, null);
        LinearLayout list = menu.findViewById(R.id.screens_main_menu_list);
        for (int i = 0; i < intents.length; i++) {
            final Intent intent = intents[i];
            Button button = new Button(this);
            button.setText(labels[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slidingMenu.toggle();
                    startActivity(intent);
                }
            });
            list.addView(button);
        }
        return menu;
    }

    /**
     * The back key closes the menu when it is showing, and only otherwise leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reloads the signed-in user, then lets the user center refresh its message badge.
     */
    public void getData() {
        UserServiceProvider.of(this).getAsyncUser(new AsyncCallback<OUser>() {
            @Override
            public void onComplete(OUser user) {
                userCenterFragment.onMessageNotify(-1);
            }

            @Override
            public void onError(Exception e) {
                ErrorHandler.handle(MainActivity.this, e);
            }
        });
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
