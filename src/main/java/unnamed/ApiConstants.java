/*
 * Holds shared image displayers and the ready-made avatar options used with the image loader.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import org.apache.cordova.exampleFudan.R;

/**
 * Image display styles and the avatar display options.
 */
public class ApiConstants {

	public static final BitmapDisplayer DEFAULT_DISPLAYER = new SimpleBitmapDisplayer();

	/**
	 * Corners rounded with a radius of 8 pixels.
	 */
	public static final BitmapDisplayer CAR_ICON_STYLE = new RoundedBitmapDisplayer(8);

	/**
	 * Must stay declared above DEFAULT_AVATAR: static fields initialize in order, so below it this
	 * would still be null when the avatar options are built.
	 */
	public static final BitmapDisplayer AVATAR_STYLE = new CircleBitmapDisplayer();

	/**
	 * Fades each image in over 300 milliseconds.
	 */
	public static final BitmapDisplayer IMAGE_CONFIG = new FadeInBitmapDisplayer(300);

	/** Round avatar with a placeholder while loading and on failure. */
	public static final DisplayImageOptions DEFAULT_AVATAR = new DisplayImageOptions.Builder().cacheInMemory(true)
			.displayer(AVATAR_STYLE)
			.showImageOnLoading(R.drawable.utils_default_avatar).showImageOnFail(R.drawable.utils_default_avatar).build();
}
