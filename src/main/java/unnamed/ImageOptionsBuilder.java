package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Builds the image loader's display options (style, loading and fail images; memory cache on).
 */
public class ImageOptionsBuilder {

	private final DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true);
	private DisplayImageOptions built;

	public static ImageOptionsBuilder builder() {
		return new ImageOptionsBuilder();
	}

	public ImageOptionsBuilder displayer(BitmapDisplayer displayer) {
		options.displayer(displayer);
		return this;
	}

	public ImageOptionsBuilder loadingImage(int resId) {
		options.showImageOnLoading(resId);
		return this;
	}

	public ImageOptionsBuilder failImage(int resId) {
		options.showImageOnFail(resId);
		return this;
	}

	/** Builds the options; returns this builder, which then holds them. */
	public ImageOptionsBuilder build() {
		built = options.build();
		return this;
	}

	DisplayImageOptions getOptions() {
		return built;
	}
}
