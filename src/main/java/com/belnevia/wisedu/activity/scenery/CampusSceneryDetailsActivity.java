/*
 * Displays a single image chosen from a gallery list, loaded from the server by its image id, with
 * a caption built from its favorite count. It also owns the display options that the add and
 * category screens reuse, so all three load images the same way.
 */
package com.belnevia.wisedu.activity.scenery;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.cordova.exampleFudan.R;

import unnamed.ApiConstants;
import unnamed.BusUtil;
import unnamed.ThemeStyleUtil;

/**
 * Shows one gallery image (extra "IMAGES" at "IMAGE_POSITION") and its favorite count.
 */
public class CampusSceneryDetailsActivity extends AbsActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_scenery_image);
        List<TImageView> images = (List<TImageView>) getIntent().getSerializableExtra("IMAGES");
        // A missing IMAGE_POSITION selects the first image; the index must lie inside the list,
        // e.g. 2 in a list of three picks the last one.
        TImageView image = images.get(getIntent().getIntExtra("IMAGE_POSITION", 0));
        ImageLoader.getInstance().displayImage(BusUtil.getImageUrl(image.getImageId()),
                (ImageView) findViewById(R.id.screens_scenery_image), imageOptions());
        ((TextView) findViewById(R.id.screens_scenery_text)).setText(getString(R.string.screens_scenery_favorite,
                image.getFavoriteCount()));
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.campus_scenery_title);
        titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
    }

    /**
     * The gallery's image options: the default display style and the placeholder while loading.
     */
    static DisplayImageOptions imageOptions() {
        // A new options object is built on each call; cacheInMemory keeps decoded bitmaps in the
        // loader's memory cache, so going back to an image skips another download.
        return new DisplayImageOptions.Builder().cacheInMemory(true).displayer(ApiConstants.DEFAULT_DISPLAYER)
                .showImageOnLoading(R.drawable.com_bg_img).build();
    }
}
