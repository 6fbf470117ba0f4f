package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for Audience Network's native ad: a placeholder whose title names its placement id,
 * whose images are solid colours and whose registered view reports clicks.
 */
public class NativeAd extends Ad {

	public NativeAd(Context context, String placementId) {
		super(context, placementId);
	}

	public String getAdTitle() {
		return "Ad for " + placementId;
	}

	public String getAdCallToAction() {
		return "Install";
	}

	public Image getAdIcon() {
		return new Image(0xFFE65100);
	}

	public Image getAdCoverImage() {
		return new Image(0xFF6A1B9A);
	}

	public void registerViewForInteraction(View view) {
		Log.i(tag, placementId + " registered for interaction");
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i(tag, placementId + " clicked");
				listener.onAdClicked(NativeAd.this);
			}
		});
	}

	public static void downloadAndDisplayImage(Image image, ImageView view) {
		view.setImageDrawable(new ColorDrawable(image.color));
	}

	public static class Image {
		final int color;

		Image(int color) {
			this.color = color;
		}
	}
}
