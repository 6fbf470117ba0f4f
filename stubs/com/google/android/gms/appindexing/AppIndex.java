package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for App Indexing: nothing is sent; it keeps the views open on each client.
 */
public final class AppIndex {
	public static final Object API = new Object();
	public static final AppIndexApi AppIndexApi = new AppIndexApi();

	public static final class AppIndexApi {
		private final Map<GoogleApiClient, List<Action>> views = new HashMap<>();

		/**
		 * start and end return nothing in this stub, unlike the library's, where each returns a
		 * PendingResult.
		 */
		public void start(GoogleApiClient client, Action action) {
			checkConnected(client);
			views.computeIfAbsent(client, c -> new ArrayList<>()).add(action);
			Log.i("AppIndexApi", "start " + action);
		}

		public void end(GoogleApiClient client, Action action) {
			checkConnected(client);
			List<Action> open = views.get(client);
			if (open == null || !open.remove(action)) {
				throw new IllegalStateException("view not started: " + action);
			}
			Log.i("AppIndexApi", "end " + action);
		}

		private static void checkConnected(GoogleApiClient client) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected");
			}
		}
	}
}
