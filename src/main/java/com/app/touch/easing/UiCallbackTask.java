/*
 * A Runnable that fades the AnimationView from transparent to opaque; subclasses pick the
 * direction through the ends they pass to fade.
 */
package com.app.touch.easing;

import com.app.model.callback.AnimationCallback;
import com.app.ui.AnimationView;
import com.d.acuidade.visual.MainActivity;

/**
 * Fades the animation view in, on the UI thread.
 */
class UiCallbackTask implements Runnable {

	private final AnimationView view;

	UiCallbackTask(AnimationCallback owner, MainActivity activity, AnimationView view) {
		this.view = view;
	}

	@Override
	public void run() {
		fade(0, 1);
	}

	protected void fade(float from, float to) {
		// The start alpha is set first so the fade always begins there, even if an earlier fade
		// left the view elsewhere; the animator then starts on its own.
		view.setAlpha(from);
		view.animate().alpha(to).setDuration(250);
	}
}
