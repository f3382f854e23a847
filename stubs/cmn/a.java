// Stand-in for a helper of the ad SDK that its alerts call: commits preferences and sets a
// view's background.
package cmn;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

public class a {

	private static final a instance = new a();

	public static a a() {
		return instance;
	}

	public void a(SharedPreferences.Editor editor) {
		editor.apply();
	}

	public void a(View view, Drawable drawable) {
		view.setBackground(drawable);
	}
}
