/*
 * The reverse of UiCallbackTask: run fades the view from fully opaque to fully transparent, over
 * the same 250 ms.
 */
package com.app.touch.easing;

import com.app.model.callback.AnimationCallback;
import com.app.ui.AnimationView;
import com.d.acuidade.visual.MainActivity;

/**
 * Fades the animation view out, on the UI thread.
 */
class UiNotifierTask extends UiCallbackTask {

	UiNotifierTask(AnimationCallback owner, MainActivity activity, AnimationView view) {
		super(owner, activity, view);
	}

	@Override
	public void run() {
		fade(1, 0);
	}
}
