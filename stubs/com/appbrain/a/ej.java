// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: the banner's close button
// removes the banners, not accepted.
package com.appbrain.a;

import android.view.View;

class ej implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		eg.access$200(false);
	}
}
