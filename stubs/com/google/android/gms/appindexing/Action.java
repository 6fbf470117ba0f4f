/*
 * Keeps the four newAction arguments in order as one list, which alone decides equality, hash code
 * and text.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for App Indexing's action: equal when its four values are.
 */
public final class Action {
	public static final String TYPE_VIEW = "http://schema.org/ViewAction";
	private final List<Object> values;

	private Action(List<Object> values) {
		this.values = values;
	}

	public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
		return new Action(Arrays.<Object>asList(type, title, webUrl, appUri));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Action && values.equals(((Action) other).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
