/*
 * Second setup step: asks the user to make this app's keyboard the default and opens
 * CustomeThemesActivity once the secure setting DEFAULT_INPUT_METHOD names this package. The
 * set-input button goes through the activity's own onClick, which either confirms the choice or
 * opens the system input-method picker. The next button repeats the same check before navigating.
 * Facebook native and interstitial ads load in onCreate, and the interstitial shows as soon as it
 * loads, with no fallback on error. Back is replaced by a jump to HomeActivity.
 */
package com.renvaro.fallcolorkeyboardthemes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import gt.module.base.ActivityBase;
import gt.module.constants.ApplicationPrefs;

import java.io.File;

public class KeyBoardInputTypeActivity extends ActivityBase implements View.OnClickListener , InterstitialAdListener{
	ImageView l_lay_keyboard_SetInputMethod ;
	AdView adViewFB;
	private NativeAd nativeAd;
	private RelativeLayout nativeAdContainer;
	private LinearLayout l_adView;
	// Facebook Interstitial Ad
	private InterstitialAd interstitialAd_fb;
	public static final String interstitialIDFB = "YOUR_FB_INPUT_TYPE_INTERSTITIAL_PLACEMENT_ID";
	private AdChoicesView adChoicesView;

	/**
	 * Creates a new interstitial with this activity as its listener, so onAdLoaded below displays
	 * it the moment it loads.
	 */
	private void loadInterstitialAdFB() {
		// Instantiate the interstitial ad
		interstitialAd_fb = new InterstitialAd(getApplicationContext(),
				interstitialIDFB);
		// Set the adListener
		interstitialAd_fb.setAdListener(this);
		// Request an ad
		interstitialAd_fb.loadAd();
	}

	ApplicationPrefs applicationPrefs;
	

	@Override
	public void onDestroy() {
		// Ads are released before super.onDestroy, and each is null-checked because it may not
		// exist yet.
		if (interstitialAd_fb != null) {
			interstitialAd_fb.destroy();
		}
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		super.onDestroy();
	}

	private void showNativeAd() {

		nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
		// Instantiate the native ad
		nativeAd = new NativeAd(this, "YOUR_FB_INPUT_TYPE_NATIVE_PLACEMENT_ID");

		// Set the adListener
		nativeAd.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {

				// Ignores callbacks for a NativeAd that is no longer the current field value.
				if (ad != nativeAd) {
					return;
				}

				nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);

				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());

				l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit,
						nativeAdContainer, false);
				nativeAdContainer.addView(l_adView);

				ImageView nativeAdIcon = (ImageView) l_adView
						.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = (TextView) l_adView
						.findViewById(R.id.native_ad_title);
				MediaView nativeAdMedia = (MediaView) l_adView
						.findViewById(R.id.native_ad_media);
				Button nativeAdCallToAction = (Button) l_adView
						.findViewById(R.id.native_ad_call_to_action);

				// Setting the Text
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				nativeAdTitle.setText(nativeAd.getAdTitle());
				NativeAd.Image adIcon = nativeAd.getAdIcon();
				NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

				nativeAd.getAdCoverImage();
				nativeAdMedia.setNativeAd(nativeAd);

				// Adds the AdChoices badge only once per activity, so repeated loads do not stack
				// badges.
				if (adChoicesView == null) {
					adChoicesView = new AdChoicesView(
							getApplicationContext(), nativeAd);
					LinearLayout ad_choice_view = (LinearLayout) l_adView
							.findViewById(R.id.ad_choice_view);
					ad_choice_view.addView(adChoicesView);
				}

				nativeAd.registerViewForInteraction(l_adView);
			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		nativeAd.loadAd();
	}
	ImageView next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard_input_type);
		
		next =(ImageView)findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The setting holds the default keyboard's component name, which begins with its
				// package, so contains(packageName) matches when one of this app's input methods
				// is selected.
				String inputServiceName = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
				String packageName = getPackageName();
				if (inputServiceName.contains(packageName)) {
					Intent i = new Intent(getApplicationContext() , CustomeThemesActivity.class);
					// This activity is not finished, so pressing back on the themes screen returns
					// here.
					startActivity(i);
				} else
				
				Toast.makeText(getApplicationContext(), "Please Set Input Method ", Toast.LENGTH_SHORT).show();
								
			}
		});

		showNativeAd();
		loadInterstitialAdFB();
		

		applicationPrefs = ApplicationPrefs.getInstance(this);

		initUI();

	}
	
	private void initUI() {
		l_lay_keyboard_SetInputMethod = (ImageView) findViewById(R.id.l_lay_keyboard_SetInputMethod);
		// Routes clicks to the activity's onClick below, unlike the next button, which has its own
		// listener.
		l_lay_keyboard_SetInputMethod.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_lay_keyboard_SetInputMethod:
			String inputServiceName = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
			String packageName = getPackageName();
			// If this keyboard is already the default, only a toast appears; otherwise the system
			// picker opens, and nothing re-checks the choice afterwards, so the user must tap
			// again or use next.
			if (inputServiceName.contains(packageName)) {
				
				Toast.makeText(getApplicationContext(), "Done Set Input Method", Toast.LENGTH_LONG).show(); 
			}else {
			InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imeManager.showInputMethodPicker();
			}
			break;
		default:
			break;
		}

	}

	private static final int PICK_FROM_GALLERY = 1;
	/**
	 * Passes the path to Crope as "image-path" under request code 3, which onActivityResult
	 * ignores.
	 */
	private void startCropImages(String p) {
		Intent it = new Intent(getApplicationContext(), Crope.class);
		it.putExtra("image-path", p);
		startActivityForResult(it, 3);
	}

	/**
	 * Opens an image chooser only when external storage is mounted; a missing picker app is
	 * swallowed by the catch.
	 */
	private void takePicture() {

		String state = Environment.getExternalStorageState();

		try {
			if (state.equals(Environment.MEDIA_MOUNTED)) {

				Intent intent = new Intent();

				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				startActivityForResult(
						Intent.createChooser(intent, "Select Picture:"),
						PICK_FROM_GALLERY);
			}
		} catch (ActivityNotFoundException anfe) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String imgPath = null;
		// Only a successful PICK_FROM_GALLERY result is handled: the path is resolved, a small
		// preview is decoded for the inherited session, and Crope is started with the full path.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case PICK_FROM_GALLERY:
				Uri selectedImageUri = data.getData();
				imgPath = getPath(selectedImageUri);
				Bitmap photo = getPreview(imgPath);
				startCropImages(imgPath);
				session.setBitmap(photo);
				break;

			}
		}
	}

	
	public Bitmap getPreview(String imgPath) {
		Bitmap bm = null;
		File imageFile = new File(imgPath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This bounds-only pass leaves outWidth and outHeight at -1 for an undecodable file, and
		// null is then returned.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile.getPath(), options);
		if (options.outWidth != -1 && options.outHeight != -1) {
			// Decode bounds success
			int originalSize = (options.outHeight > options.outWidth) ? options.outHeight
					: options.outWidth;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Aims for roughly 64 pixels on the longer side, with the decoder rounding down to a
			// power of two. For example, 2000x1500 gives 31, which is used as 16, for about
			// 125x94. Images under 64 pixels give 0 and are decoded at full size.
			opts.inSampleSize = originalSize / 64;
			bm = BitmapFactory.decodeFile(imageFile.getPath(), opts);
		}
		return bm;
	}

	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// Treats the DATA column of the first row of the picked URI's query as the image's file
		// path.
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		interstitialAd_fb.show();
	}

	/**
	 * A failed interstitial is ignored here, whereas KeyBoardActivity falls back to StartApp.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}
	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes this activity; it starts HomeActivity
		// instead.
		startActivity(new Intent(getApplicationContext(),HomeActivity.class));
	}
}
