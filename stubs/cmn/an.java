// Stand-in for a helper of the ad SDK that its alerts call: dp to pixels.
package cmn;

import android.content.res.Resources;

public class an {

	public static int b(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
