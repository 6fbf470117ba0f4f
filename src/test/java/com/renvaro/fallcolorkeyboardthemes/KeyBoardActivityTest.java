/*
 * Robolectric tests of KeyBoardActivity, the screen the launcher opens: they click its views and
 * read the outcome from Robolectric shadows and from ShadowLog, where the ad and indexing classes
 * log each call. SetupSteps sets which input methods are enabled and whether a network is active.
 * The enable button opens input settings until the app's package is enabled. Next is refused until
 * then, and afterwards opens KeyBoardInputTypeActivity and finishes. Each step fills its native ad
 * container only with a network, and offline step one falls back to a StartApp ad.
 */
package com.renvaro.fallcolorkeyboardthemes;

import static com.renvaro.fallcolorkeyboardthemes.SetupSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardActivityTest {

	@Test
	public void launcherOpensStepOne() {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent is resolved through the manifest, so this fails if the launcher entry
		// names another screen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
		assertEquals(KeyBoardActivity.class.getName(), launch.getComponent().getClassName());
		KeyBoardActivity activity = Robolectric.buildActivity(KeyBoardActivity.class, launch).setup().get();
		assertNotNull(((ImageView) activity.findViewById(R.id.l_lay_keyboard_enableKeyboard)).getDrawable());
		assertNotNull(((ImageView) activity.findViewById(R.id.next)).getDrawable());
		assertNotNull(activity.findViewById(R.id.native_ad_container));
	}

	@Test
	public void enableKeyboardOpensInputSettingsUntilEnabled() {
		KeyBoardActivity activity = open(KeyBoardActivity.class);
		activity.findViewById(R.id.l_lay_keyboard_enableKeyboard).performClick();
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());
		// The settings screen must be started for a result with request code 2000.
		assertEquals(2000, settings.requestCode);

		// The app's package is second in the list here, so the check must find it anywhere among
		// the enabled keyboards; once found, a toast replaces opening settings.
		enableKeyboards("com.other.keyboard", PACKAGE);
		activity.findViewById(R.id.l_lay_keyboard_enableKeyboard).performClick();
		assertEquals("Enabled Fall colors keyboard Themes ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void nextLeadsToStepTwoOnceEnabled() throws Exception {
		// Only another keyboard is enabled, so Next must show the reminder toast, start nothing
		// and keep the screen open.
		enableKeyboards("com.other.keyboard");
		KeyBoardActivity activity = open(KeyBoardActivity.class);
		activity.findViewById(R.id.next).performClick();
		assertEquals("Please Enable Fall Colors keyboard Themes ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		enableKeyboards(PACKAGE);
		activity.findViewById(R.id.next).performClick();
		// follow opens whatever the manifest maps the started intent to, so this checks the real
		// target; step one must also finish itself.
		assertTrue(follow(shadowOf(activity).getNextStartedActivity()) instanceof KeyBoardInputTypeActivity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nativeAdFillsItsContainerOnlyWithNetwork() {
		// Robolectric's default active network is connected, so each ad load answers onAdLoaded
		// and each step's container must end up holding exactly one ad unit.
		for (Class<? extends Activity> step : STEPS) {
			ViewGroup container = open(step).findViewById(R.id.native_ad_container);
			assertEquals(1, container.getChildCount());
			View unit = container.getChildAt(0);
			String title = ((TextView) unit.findViewById(R.id.native_ad_title)).getText().toString();
			// The title doubles as the failure message; the ad title ends with its placement id,
			// so each step's id must end in NATIVE_PLACEMENT_ID.
			assertTrue(title, title.endsWith("NATIVE_PLACEMENT_ID"));
			assertEquals("Install", ((TextView) unit.findViewById(R.id.native_ad_call_to_action)).getText().toString());
			assertNotNull(((ImageView) unit.findViewById(R.id.native_ad_icon)).getDrawable());
			assertNotNull(unit.findViewById(R.id.native_ad_media).getBackground());
			// Exactly one AdChoices badge must be added to its holder.
			assertEquals(1, ((ViewGroup) unit.findViewById(R.id.ad_choice_view)).getChildCount());
			// The click listener comes from registerViewForInteraction, so the unit must have been
			// registered.
			assertTrue(unit.hasOnClickListeners());
		}
		// With no active network each load answers onError, so both containers must stay empty.
		networkOff();
		for (Class<? extends Activity> step : STEPS) {
			assertEquals(0, ((ViewGroup) open(step).findViewById(R.id.native_ad_container)).getChildCount());
		}
	}

	@Test
	public void interstitialShowsOnLoadElseStepOneShowsStartApp() {
		// Step one is kept as a controller so it can be destroyed later; the input-type screen
		// opened next is never destroyed.
		ActivityController<KeyBoardActivity> stepOne = Robolectric.buildActivity(KeyBoardActivity.class).setup();
		open(KeyBoardInputTypeActivity.class);
		// The log order shows step one's interstitial shown before step two's; show() logs only
		// after a successful load.
		assertEquals(Arrays.asList("YOUR_FB_INTERSTITIAL_PLACEMENT_ID shown",
				"YOUR_FB_INPUT_TYPE_INTERSTITIAL_PLACEMENT_ID shown"), messages("InterstitialAd", " shown"));
		stepOne.destroy();
		// Destroying step one must destroy only its own interstitial.
		assertEquals(Arrays.asList("YOUR_FB_INTERSTITIAL_PLACEMENT_ID destroyed"),
				messages("InterstitialAd", " destroyed"));
		// An empty ending matches every message, so this counts all StartApp lines: none while
		// interstitials load.
		assertEquals(0, messages("StartAppAd", "").size());

		// ShadowLog still holds this test's earlier lines, so the interstitial count stays at 2.
		// Offline, step one shows one StartApp ad and step two shows nothing in place of its
		// interstitial.
		networkOff();
		open(KeyBoardActivity.class);
		open(KeyBoardInputTypeActivity.class);
		assertEquals(Arrays.asList("shown"), messages("StartAppAd", ""));
		assertEquals(2, messages("InterstitialAd", " shown").size());
	}

	@Test
	public void appIndexingViewSpansStartToStop() {
		Robolectric.buildActivity(KeyBoardActivity.class).setup().stop();
		// The bracketed part is Action.toString(): the action's four values in the order newAction
		// takes them.
		String view = "AppIndexApi %s [http://schema.org/ViewAction, KeyBoard Page, http://host/path, "
				+ "android-app://com.renvaro.fallcolorkeyboardthemes/http/host/path]";
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("GoogleApiClient") || item.tag.equals("AppIndexApi")) {
				calls.add(item.tag + " " + item.msg);
			}
		}
		// The view must start after connect and end before disconnect. AppIndexApi throws if
		// either call comes while disconnected, or if end has no matching start.
		assertEquals(Arrays.asList("GoogleApiClient connected", String.format(view, "start"),
				String.format(view, "end"), "GoogleApiClient disconnected"), calls);
	}

	private static final List<Class<? extends Activity>> STEPS = Arrays.asList(KeyBoardActivity.class,
			KeyBoardInputTypeActivity.class);

	/**
	 * Gives the messages logged under tag that end with ending, in log order; an empty ending
	 * keeps them all.
	 */
	private static List<String> messages(String tag, String ending) {
		List<String> found = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.endsWith(ending)) {
				found.add(item.msg);
			}
		}
		return found;
	}
}
