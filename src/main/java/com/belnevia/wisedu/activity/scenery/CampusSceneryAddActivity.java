/*
 * Previews a photo the user has picked for the campus gallery in the image layout that the other
 * scenery screens share, with the caption hidden.
 */
package com.belnevia.wisedu.activity.scenery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.cordova.exampleFudan.R;

import unnamed.ThemeStyleUtil;

/**
 * Shows the photo picked for the gallery (extra "photoUrl", a file:// URI).
 */
public class CampusSceneryAddActivity extends AbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_scenery_image);
        // The extra is already a loadable URI, so it goes to the loader unchanged instead of
        // through BusUtil; the display options come from the details screen so every gallery
        // screen loads images alike.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("photoUrl"),
                (ImageView) findViewById(R.id.screens_scenery_image), CampusSceneryDetailsActivity.imageOptions());
        findViewById(R.id.screens_scenery_text).setVisibility(View.GONE);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.screens_scenery_add);
        titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
    }
}
