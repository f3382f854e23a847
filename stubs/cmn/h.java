// Stand-in for a helper of the ad SDK that its alerts call: runs on the main thread, and
// finds an activity's content frame.
package cmn;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class h {

	public static void a(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** Null when the content is not a FrameLayout. */
	public static FrameLayout a(Activity activity) {
		View content = activity.findViewById(android.R.id.content);
		return content instanceof FrameLayout ? (FrameLayout) content : null;
	}
}
