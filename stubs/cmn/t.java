// Stand-in for a helper of the ad SDK that its alerts call: dismisses a dialog, if there
// is one.
package cmn;

import android.content.DialogInterface;

public class t {

	public static void a(DialogInterface dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
