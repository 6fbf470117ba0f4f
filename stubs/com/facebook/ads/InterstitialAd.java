package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Audience Network's interstitial: showing one only logs it.
 */
public class InterstitialAd extends Ad {

	public InterstitialAd(Context context, String placementId) {
		super(context, placementId);
	}

	public void show() {
		if (loaded) {
			Log.i(tag, placementId + " shown");
			((InterstitialAdListener) listener).onInterstitialDisplayed(this);
		}
	}
}
