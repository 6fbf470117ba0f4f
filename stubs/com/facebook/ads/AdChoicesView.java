package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Audience Network's AdChoices badge: a plain label.
 */
public class AdChoicesView extends TextView {

	public AdChoicesView(Context context, NativeAd nativeAd) {
		super(context);
		setText("AdChoices");
	}
}
