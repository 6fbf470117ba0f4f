package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK: no ad service is reached; init only records that it ran.
 */
public class StartAppSDK {
	static boolean initialised;

	public static void init(Context context, String appId, boolean returnAds) {
		initialised = true;
		Log.i("StartAppSDK", "initialised " + appId);
	}
}
