/*
 * Tests the picture-pick result on both setup screens. A result with request code 1 and RESULT_OK
 * must make the screen query the picture's path from the media provider and store a preview in the
 * shared Session. It must then start Crope for result with request code 3 and the path under
 * "image-path". PickedImages serves that query by echoing the path carried in the URI. Native
 * graphics mode lets BitmapFactory really decode the PNG that ImageIO writes.
 */
package com.renvaro.fallcolorkeyboardthemes;

import static com.renvaro.fallcolorkeyboardthemes.SetupSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import gt.module.base.ActivityBase;
import gt.module.base.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickedPictureTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void pickedPictureOpensCropWithASampledPreview() throws Exception {
		File picture = folder.newFile("picked.png");
		// A 640 by 480 PNG; its width of 640 is what the preview size check divides.
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", picture);
		// Registers PickedImages under the media authority, so the screen's query on the picked
		// URI reaches it.
		Robolectric.setupContentProvider(PickedImages.class, MediaStore.AUTHORITY);
		Intent picked = new Intent().setData(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(picture.getPath()).build());

		KeyBoardActivity stepOne = open(KeyBoardActivity.class);
		// onActivityResult is called directly, with the request code the screen treats as a picked
		// picture.
		stepOne.onActivityResult(1, Activity.RESULT_OK, picked);
		assertCropOpened(stepOne, picture);
		KeyBoardInputTypeActivity stepTwo = open(KeyBoardInputTypeActivity.class);
		stepTwo.onActivityResult(1, Activity.RESULT_OK, picked);
		assertCropOpened(stepTwo, picture);
	}

	@Test
	public void undecodablePictureHasNoPreview() throws Exception {
		File text = folder.newFile("picked.png");
		Files.writeString(text.toPath(), "not a picture");
		// Text bytes cannot be decoded, so getPreview must give null rather than throw.
		assertNull(open(KeyBoardActivity.class).getPreview(text.getPath()));
		assertNull(open(KeyBoardInputTypeActivity.class).getPreview(text.getPath()));
	}

	private static void assertCropOpened(Activity step, File picture) throws Exception {
		ShadowActivity.IntentForResult crop = shadowOf(step).getNextStartedActivityForResult();
		assertEquals(3, crop.requestCode);
		assertEquals(picture.getPath(), crop.intent.getStringExtra("image-path"));
		assertTrue(follow(crop.intent) instanceof Crope);
		// session is static and bitmap is private with no getter, so both are read by reflection;
		// the static field is read with a null target.
		Field session = ActivityBase.class.getDeclaredField("session");
		Field bitmap = Session.class.getDeclaredField("bitmap");
		session.setAccessible(true);
		bitmap.setAccessible(true);
		Bitmap preview = (Bitmap) bitmap.get(session.get(null));
		// The preview must be a tenth of the picture's width: 640 / 10 = 64 pixels.
		assertEquals(640 / 10, preview.getWidth());
		// The shared bitmap is cleared, so step two's check sees a preview set by step two and not
		// step one's.
		bitmap.set(session.get(null), null);
	}

	/** Answers MediaStore's DATA column with the path the URI ends in. */
	public static class PickedImages extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// MatrixCursor.addRow throws unless the row's length equals the column count, so this
			// answers only a one-column projection.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { uri.getLastPathSegment() });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
