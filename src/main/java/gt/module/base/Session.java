package gt.module.base;

import android.graphics.Bitmap;

/**
 * What the app's screens hand on to each other while the app runs, such as the preview of a
 * picked picture.
 */
public class Session {
	private Bitmap bitmap;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
