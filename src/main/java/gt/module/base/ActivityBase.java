package gt.module.base;

import android.app.Activity;

/**
 * Base of the app's screens. All of them share the one session of the app.
 */
public class ActivityBase extends Activity {
	protected static final Session session = new Session();
}
