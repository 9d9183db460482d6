/*
 * Builds server URLs for images and uploads from the base URL string resource.
 */
package unnamed;

import com.belnevia.wisedu.application.LauncherApplication;

import org.apache.cordova.exampleFudan.R;

/**
 * URLs of images and uploads on the API base (R.string.api_base_url).
 */
public class BusUtil {

	/**
	 * Icons, avatars and thumbnails all resolve to the plain image URL for their id.
	 */
	public static String getIconUrl(long id) {
		return getImageUrl(id);
	}

	public static String getAvatarUrl(long id) {
		return getImageUrl(id);
	}

	public static String getThumbnailUrl(long id) {
		return getImageUrl(id);
	}

	/** {@code <base>/image/<id>}. */
	public static String getImageUrl(long id) {
		return getBaseUrl() + "/image/" + id;
	}

	/** {@code <base>/upload}. */
	public static String getUploadUrl() {
		return getBaseUrl() + "/upload";
	}

	/**
	 * Read on each call through the application instance, so it needs LauncherApplication.onCreate
	 * to have run.
	 */
	private static String getBaseUrl() {
		return LauncherApplication.getInstance().getString(R.string.api_base_url);
	}
}
