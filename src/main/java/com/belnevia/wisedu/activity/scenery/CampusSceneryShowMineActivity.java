/*
 * Opens the user's own gallery page as a blank layout that carries only the themed title bar.
 */
package com.belnevia.wisedu.activity.scenery;

import android.os.Bundle;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import org.apache.cordova.exampleFudan.R;

import unnamed.ThemeStyleUtil;

/**
 * The user's own gallery page; it shows only its title.
 */
public class CampusSceneryShowMineActivity extends AbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is loaded here; the page is only the blank layout under the title bar.
        setContentView(R.layout.screens_blank);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.campus_mine);
        titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
    }
}
