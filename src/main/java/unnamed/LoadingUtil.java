package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import org.apache.cordova.exampleFudan.R;

/**
 * One loading dialog at a time.
 */
public class LoadingUtil {

	private static ProgressDialog dialog;

	/** Shows the loading dialog on the given screen, closing one already shown. */
	public static void show(Context context) {
		hide();
		dialog = ProgressDialog.show(context, null, context.getString(R.string.utils_loading));
	}

	public static void hide() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
