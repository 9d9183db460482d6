/*
 * Wraps the app-private SharedPreferences file so callers read numbers and flags by key, getting
 * the given default back when a key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings, kept in the SharedPreferences file "config".
 */
public class Preferences {

	private final SharedPreferences prefs;

	public Preferences(Context context) {
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes synchronously, so the flag is stored before the call returns.
		prefs.edit().putBoolean(key, value).commit();
	}
}
