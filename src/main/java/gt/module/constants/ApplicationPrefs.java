/*
 * Lazily builds one process-wide holder of the private "ApplicationPrefs" SharedPreferences file.
 * getInstance is synchronized, so concurrent first calls still create it only once.
 */
package gt.module.constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one set of preferences, over its SharedPreferences.
 */
public class ApplicationPrefs {
	private static ApplicationPrefs instance;
	private final SharedPreferences preferences;

	private ApplicationPrefs(Context context) {
		preferences = context.getSharedPreferences("ApplicationPrefs", Context.MODE_PRIVATE);
	}

	public static synchronized ApplicationPrefs getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the static instance never holds the caller's
			// screen; contexts passed to later calls are ignored.
			instance = new ApplicationPrefs(context.getApplicationContext());
		}
		return instance;
	}
}
