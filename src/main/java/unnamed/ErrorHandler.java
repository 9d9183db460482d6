package unnamed;

import android.content.Context;

import org.apache.cordova.exampleFudan.R;

/**
 * Tells the user about a failed call with a toast.
 */
public class ErrorHandler {

	/** Toasts the error's message, or a generic text when it has none. */
	public static void handle(Context context, Exception e) {
		if (StringUtils.isEmpty(e.getMessage())) {
			ToastUtil.show(context, R.string.utils_error_generic);
		} else {
			ToastUtil.show(context, e.getMessage());
		}
	}
}
