/*
 * Animation callback that, when an animation finishes, posts a task carrying itself, the activity
 * and its animation view to the UI thread.
 */
package com.app.touch.easing;

import com.app.engine.PromoManager;
import com.promo.sdk.event.Adjustable;
import com.app.model.callback.AnimationCallback;
import com.app.ui.AnimationView;
import com.d.acuidade.visual.MainActivity;

class UiCallback implements AnimationCallback {

	@Override
	public void onFinish(Adjustable listener, Object arg) {
		
			// Throws ClassCastException if the manager's context is not the main activity.
			MainActivity activity = (MainActivity)PromoManager.getInstance().getContext();
			final AnimationView view = activity.getAnimationView();
			activity.runOnUiThread(new UiCallbackTask(this, activity, view));
		
	}

	@Override
	public void reset() {}


}
