/*
 * Helpers shared by the screen tests. open runs a screen through its full start-up with setup(),
 * and follow does the same for the screen an intent resolves to. The other helpers change device
 * state through Robolectric shadows and Settings.Secure: which input methods are enabled, which
 * one is current, and whether a network is active.
 */
package com.renvaro.fallcolorkeyboardthemes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the tests set on the device, and how they open a screen. */
final class SetupSteps {
	static final String PACKAGE = "com.renvaro.fallcolorkeyboardthemes";

	static <T extends Activity> T open(Class<T> screen) {
		// setup() drives create, start, resume and making the screen visible, so views and
		// listeners are ready for clicks.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the screen that the intent resolves to through the manifest. */
	static Activity follow(Intent intent) throws ClassNotFoundException {
		// If no manifest activity matches, resolveActivity gives null and this line throws,
		// failing the test.
		String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// The intent is handed on, so the opened screen sees its extras.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
	}

	static void enableKeyboards(String... packages) {
		List<InputMethodInfo> keyboards = new ArrayList<>();
		for (String name : packages) {
			// Each entry's service is package + ".Ime", matching setCurrentKeyboard's short form,
			// in which "com.x/.Ime" names the component com.x.Ime.
			keyboards.add(new InputMethodInfo(name, name + ".Ime", "label", null));
		}
		// The whole enabled list is replaced on each call, so keyboards enabled by an earlier call
		// are dropped.
		shadowOf((InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE))
				.setEnabledInputMethodInfoList(keyboards);
	}

	static void setCurrentKeyboard(String packageName) {
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				packageName + "/.Ime");
	}

	static void networkOff() {
		// A null active network makes getActiveNetworkInfo give null, which Ad.loadAd treats as
		// offline and answers with onError.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
