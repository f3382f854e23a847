// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: once a banner has slid in,
// the next one need not wait.
package com.appbrain.a;

import android.view.animation.Animation;

class el implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		eg.access$300();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
