package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for a StartApp ad: showing one only logs it, once the SDK was initialised.
 */
public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public boolean showAd() {
		if (!StartAppSDK.initialised) {
			return false;
		}
		Log.i("StartAppAd", "shown");
		return true;
	}
}
