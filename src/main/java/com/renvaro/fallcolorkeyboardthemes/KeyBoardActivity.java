/*
 * Guides the user to enable this app's keyboard, then opens KeyBoardInputTypeActivity once the
 * system lists one of this package's input methods as enabled. onCreate wires two image buttons
 * that both consult isMyInputMethodEnabled, and it requests a Facebook native ad and a Facebook
 * interstitial. If the interstitial fails, a StartApp ad is shown instead. A GoogleApiClient built
 * in onCreate is connected with an App Indexing view action in onStart and closed in onStop.
 * Gallery-pick helpers send a chosen image's path to Crope and store a small preview bitmap in the
 * inherited session.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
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
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import gt.module.base.ActivityBase;
import gt.module.constants.ApplicationPrefs;

import java.io.File;
import java.util.List;

public class KeyBoardActivity extends ActivityBase implements View.OnClickListener,
		InterstitialAdListener {
	ImageView l_lay_keyboard_enableKeyboard ;
	AdView adViewFB;
	private NativeAd nativeAd;
	private RelativeLayout nativeAdContainer;
	private LinearLayout l_adView;
	// Facebook Interstitial Ad
	private InterstitialAd interstitialAd_fb;
	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	private AdChoicesView adChoicesView;

	/**
	 * Creates a fresh interstitial with this activity as its listener, so onAdLoaded below shows
	 * it as soon as loading finishes.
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
		// Ads are released before the activity's own teardown, and each one is null-checked
		// because it may never have been created.
		if (interstitialAd_fb != null) {
			interstitialAd_fb.destroy();
		}
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * This initializer runs during construction, before onCreate initialises the StartApp SDK, and
	 * the object is used only later, from onError.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Nothing is displayed until onAdLoaded inflates ad_unit into native_ad_container, and a load
	 * error leaves the container empty.
	 */
	private void showNativeAd() {

		nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
		// Instantiate the native ad
		nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");

		// Set the adListener
		nativeAd.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {

				// Skips callbacks from an earlier NativeAd if showNativeAd has since replaced the
				// field, so only the current ad is rendered.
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

				// The AdChoices badge is created at most once per activity, so a repeated load
				// does not add a second badge.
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
		// This runs before super.onCreate and before any ad request, so the StartApp fallback in
		// onError finds the SDK initialised.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard);
		next =(ImageView)findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish() removes this screen from the back stack, so pressing back on the next
				// screen does not return here.
				if (isMyInputMethodEnabled() ) {
					Intent i = new Intent(getApplicationContext() , KeyBoardInputTypeActivity.class);
					startActivity(i);
					finish();
				}else 
					Toast.makeText(getApplicationContext(), "Please Enable Fall Colors keyboard Themes " , Toast.LENGTH_LONG).show();
			}
		});

		showNativeAd();
		loadInterstitialAdFB();
		

		applicationPrefs = ApplicationPrefs.getInstance(this);

		initUI();

		// Built in onCreate because onStart dereferences client, and Android always calls onCreate
		// first.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}
	
	/**
	 * True when any enabled input method belongs to this app's package, and false for an empty
	 * list.
	 */
	public boolean isMyInputMethodEnabled() {
		boolean enabled = false;
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> inputMethods = imm.getEnabledInputMethodList();
		for (InputMethodInfo inputMethod : inputMethods) {
			// Only package names are compared, so any input method service declared by this app
			// counts as enabled.
			if (inputMethod.getPackageName().equals(getPackageName())) {
				enabled = true;
				break;
			}
		}
		return enabled;
	}
	private void initUI() {
		l_lay_keyboard_enableKeyboard = (ImageView) findViewById(R.id.l_lay_keyboard_enableKeyboard);
		l_lay_keyboard_enableKeyboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The settings screen is opened with request code 2000, which onActivityResult
				// does not handle, so coming back simply resumes this screen.
				if (isMyInputMethodEnabled()) {
					Toast.makeText(getApplicationContext(), "Enabled Fall colors keyboard Themes ", Toast.LENGTH_SHORT).show();
				}else{
				Intent i = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
				startActivityForResult(i, 2000);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// With only a default branch, any click routed here does nothing; both buttons use their
		// own anonymous listeners instead.
		switch (v.getId()) {
		default:
			break;
		}

	}

	private static final int PICK_FROM_GALLERY = 1;
	private static final int TAG = 0;

	private void startCropImages(String p) {
		Intent it = new Intent(getApplicationContext(), Crope.class);
		it.putExtra("image-path", p);
		startActivityForResult(it, 3);
	}

	

	/**
	 * Does nothing unless external storage is mounted, and the caught ActivityNotFoundException
	 * means a device without an image picker is silently ignored.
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
		// Only a successful PICK_FROM_GALLERY result is processed; results for request codes 3 and
		// 2000 fall through untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case PICK_FROM_GALLERY:
				Uri selectedImageUri = data.getData();
				imgPath = getPath(selectedImageUri);
				// Crope receives the full file path, while the session receives only the
				// downsampled preview.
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
		// The first pass reads dimensions only; outWidth and outHeight stay -1 when the file
		// cannot be decoded, and in that case null is returned.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile.getPath(), options);
		if (options.outWidth != -1 && options.outHeight != -1) {
			// Decode bounds success
			int originalSize = (options.outHeight > options.outWidth) ? options.outHeight
					: options.outWidth;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This aims at about 64 pixels on the longer side, and the decoder rounds inSampleSize
			// down to a power of two. For example, 3000x2000 gives 46, which is used as 32, for
			// about 94x63. Images under 64 pixels give 0 and are decoded at full size.
			opts.inSampleSize = originalSize / 64;
			bm = BitmapFactory.decodeFile(imageFile.getPath(), opts);
		}
		return bm;
	}

	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// Reads the DATA column from the first row that the picked content URI returns.
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		interstitialAd_fb.show();
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// Falls back to a StartApp ad when the Facebook interstitial reports an error.
		startAppAd.showAd();
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
	private GoogleApiClient client;

	@Override
	public void onStart() {
		super.onStart();

		// App Indexing API
		client.connect();
		// The same action is rebuilt in onStop so that the start and end calls describe the same
		// page.
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW,
				"KeyBoard Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.renvaro.fallcolorkeyboardthemes/http/host/path"));
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();

		// App Indexing API
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW,
				"KeyBoard Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.renvaro.fallcolorkeyboardthemes/http/host/path"));
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();
	}
}
