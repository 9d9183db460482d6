package unnamed;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class LogUtil {

	private static final String TAG = "LogUtil";
	private static final LogUtil INSTANCE = new LogUtil();

	public static LogUtil getInstance() {
		return INSTANCE;
	}

	/** Logs a text, or a Throwable with its stack trace. */
	public void debug(Object message) {
		Log.d(TAG, String.valueOf(message), message instanceof Throwable ? (Throwable) message : null);
	}
}
