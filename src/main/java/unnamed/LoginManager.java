package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.apache.cordova.exampleFudan.R;

/**
 * STAND-IN for the sign-in service (which cannot be had): startAddFlow signs in at once as the stub
 * server's user, with no account screen. Whether a user is signed in is a flag in Preferences.
 */
public class LoginManager {

	private static final String KEY_SIGNED_IN = "signed_in";

	private final Context context;

	private LoginManager(Context context) {
		this.context = context;
	}

	public static LoginManager getInstance(Context context) {
		return new LoginManager(context);
	}

	/** Whether a user is signed in. */
	public boolean isLogin() {
		return new Preferences(context).getBoolean(KEY_SIGNED_IN, false);
	}

	/** Signs in as the stub server's user and says so; appData is not needed by the stand-in. */
	public void startAddFlow(Activity activity, Bundle appData) {
		new Preferences(context).putBoolean(KEY_SIGNED_IN, true);
		ToastUtil.show(activity, R.string.utils_signed_in);
	}
}
