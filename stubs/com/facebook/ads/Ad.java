package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for an Audience Network ad: no ad service is reached. loadAd() answers later on the
 * main looper, onError with no connected network, else onAdLoaded with a placeholder ad.
 */
public abstract class Ad {
	final String placementId;
	final String tag = getClass().getSimpleName();
	AdListener listener;
	boolean loaded;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	Ad(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		final boolean connected = network != null && network.isConnected();
		handler.post(new Runnable() {

			@Override
			public void run() {
				loaded = connected;
				Log.i(tag, placementId + (connected ? " loaded" : " failed: no network"));
				if (connected) {
					listener.onAdLoaded(Ad.this);
				} else {
					listener.onError(Ad.this, new AdError());
				}
			}
		});
	}

	/** Drops an answer still pending. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		Log.i(tag, placementId + " destroyed");
	}
}
