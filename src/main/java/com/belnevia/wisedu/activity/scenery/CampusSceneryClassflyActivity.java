/*
 * Shows one gallery category on the shared image layout: its cover image is fetched from the
 * server by id, and its name fills the caption.
 */
package com.belnevia.wisedu.activity.scenery;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.scc.api.open.campusView.TImageViewType;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.cordova.exampleFudan.R;

import unnamed.BusUtil;
import unnamed.ThemeStyleUtil;

/**
 * Shows the gallery category handed in extra "TImageViewType": its name and cover image.
 */
public class CampusSceneryClassflyActivity extends AbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_scenery_image);
        // The category arrives whole in the intent extra, so this screen makes no service call;
        // its cover id text must parse as a long or Long.parseLong throws and onCreate fails, e.g.
        // "17" gives <base>/image/17.
        TImageViewType type = (TImageViewType) getIntent().getSerializableExtra("TImageViewType");
        // The type's imageUrl holds the cover's image id as text.
        ImageLoader.getInstance().displayImage(BusUtil.getImageUrl(Long.parseLong(type.getImageUrl())),
                (ImageView) findViewById(R.id.screens_scenery_image), CampusSceneryDetailsActivity.imageOptions());
        ((TextView) findViewById(R.id.screens_scenery_text)).setText(type.getName());
    }

    /**
     * Uses the gallery's shared title rather than the category name.
     */
    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.campus_scenery_title);
        titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
    }
}
