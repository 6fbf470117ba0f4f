/*
 * Robolectric tests of KeyBoardInputTypeActivity, whose checks read Settings.Secure
 * DEFAULT_INPUT_METHOD as setCurrentKeyboard writes it ("<package>/.Ime"). The screen must count
 * the app as current when that value names its package. Set Input Method confirms with a toast
 * only then. Next shows a reminder and starts nothing until then, and afterwards opens the themes
 * screen. Back opens the home screen, and neither Next nor Back finishes this one.
 */
package com.renvaro.fallcolorkeyboardthemes;

import static com.renvaro.fallcolorkeyboardthemes.SetupSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardInputTypeActivityTest {

	@Test
	public void setInputMethodIsDoneOnceCurrent() {
		setCurrentKeyboard("com.other.keyboard");
		KeyBoardInputTypeActivity activity = open(KeyBoardInputTypeActivity.class);
		activity.findViewById(R.id.l_lay_keyboard_SetInputMethod).performClick();
		// While another keyboard is current, the click must show no toast at all.
		assertNull(ShadowToast.getTextOfLatestToast());

		setCurrentKeyboard(PACKAGE);
		activity.findViewById(R.id.l_lay_keyboard_SetInputMethod).performClick();
		assertEquals("Done Set Input Method", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nextOpensThemesOnceCurrentAndStays() throws Exception {
		setCurrentKeyboard("com.other.keyboard");
		KeyBoardInputTypeActivity activity = open(KeyBoardInputTypeActivity.class);
		activity.findViewById(R.id.next).performClick();
		assertEquals("Please Set Input Method ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		setCurrentKeyboard(PACKAGE);
		activity.findViewById(R.id.next).performClick();
		assertTrue(follow(shadowOf(activity).getNextStartedActivity()) instanceof CustomeThemesActivity);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backOpensHomeAndStays() throws Exception {
		KeyBoardInputTypeActivity activity = open(KeyBoardInputTypeActivity.class);
		activity.onBackPressed();
		assertTrue(follow(shadowOf(activity).getNextStartedActivity()) instanceof HomeActivity);
		assertFalse(activity.isFinishing());
	}
}
