package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.belnevia.wisedu.activity.MainActivity;
import com.belnevia.wisedu.activity.StyleTabMainActivity;
import com.belnevia.wisedu.activity.theme.MainSliderActivity_;

/**
 * Restarts the app's screens into the home screen of the theme style; the process stays alive.
 */
public class AppRestarter {

	private static final AppRestarter INSTANCE = new AppRestarter();

	public static AppRestarter getInstance() {
		return INSTANCE;
	}

	/**
	 * Opens the home screen of the theme style; with clearTask the screens below it are closed, so
	 * every screen is built anew (e.g. in a new language).
	 */
	public void restart(Activity activity, boolean clearTask) {
		int style = ThemeStyleUtil.getThemeStyle(activity);
		Class<?> home = style == 1 ? StyleTabMainActivity.class
				: style == 2 ? MainSliderActivity_.class : MainActivity.class;
		Intent intent = new Intent(activity, home);
		if (clearTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		activity.startActivity(intent);
	}
}
