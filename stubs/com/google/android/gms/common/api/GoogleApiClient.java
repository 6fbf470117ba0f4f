package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Play services' client: no service is reached; it only keeps whether it is
 * connected.
 */
public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		connected = true;
		Log.i("GoogleApiClient", "connected");
	}

	public void disconnect() {
		connected = false;
		Log.i("GoogleApiClient", "disconnected");
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {

		public Builder(Context context) {
		}

		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
