package unnamed;

import android.content.Context;

import org.apache.cordova.exampleFudan.R;

/**
 * Theme settings (from Preferences keys "theme_mode" and "theme_style", default 0) and title bar backgrounds.
 */
public class ThemeStyleUtil {

	public static int getTitleBarBackground(Context context) {
		return R.drawable.utils_title_bar_bg;
	}

	public static int getTitleBackground(Context context) {
		return R.drawable.utils_title_bar_bg;
	}

	/** 0 shows the menu button on the home title bar. */
	public static int getThemeMode(Context context) {
		return new Preferences(context).getInt("theme_mode", 0);
	}

	/** The home screen: 0 MainActivity, 1 StyleTabMainActivity, 2 MainSliderActivity_. */
	public static int getThemeStyle(Context context) {
		return new Preferences(context).getInt("theme_style", 0);
	}
}
