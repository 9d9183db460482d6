package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads images from URLs into views, through Universal Image Loader.
 */
public class ImageLoader {

	private static final ImageLoader INSTANCE = new ImageLoader();

	private final com.nostra13.universalimageloader.core.ImageLoader loader =
			com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	private ImageLoader() {
	}

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	/** Sets up the loader with the default configuration; called once per application start. */
	public void init(Context context) {
		// The loader is process-wide: a new application (as in each test) replaces the old set-up.
		if (loader.isInited()) {
			loader.destroy();
		}
		loader.init(ImageLoaderConfiguration.createDefault(context));
	}

	/** Shows the image at url in view with the built options. */
	public void displayImage(String url, ImageView view, ImageOptionsBuilder options) {
		loader.displayImage(url, view, options.getOptions());
	}
}
