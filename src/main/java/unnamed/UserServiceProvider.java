package unnamed;

import android.content.Context;

import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.wisedu.application.LauncherApplication;

/**
 * The signed-in user and the user's message settings.
 */
public class UserServiceProvider {

	private final Context context;

	private UserServiceProvider(Context context) {
		this.context = context;
	}

	public static UserServiceProvider of(Context context) {
		return new UserServiceProvider(context);
	}

	/** Loads the signed-in user from the identity service; the callback runs on the main thread. */
	public void getAsyncUser(AsyncCallback<OUser> callback) {
		OIdentityService.AsyncIface service = LauncherApplication.getInstance().getInjector()
				.getInstance(OIdentityService.AsyncIface.class);
		try {
			service.getSimpleUser(callback);
		} catch (Exception e) {
			callback.onError(e);
		}
	}

	/** Preferences key "message_muted", default false. */
	public boolean isMessageMuted() {
		return new Preferences(context).getBoolean("message_muted", false);
	}
}
