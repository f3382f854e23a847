/*
 * Launches MainActivity under Robolectric after starting the local promo server, then drives it by
 * advancing the main looper while real time passes for background threads. Taps given in 800 x 480
 * design units are scaled by PromoManager's factors and sent to the animation view, and each tap
 * is followed by half a second of running. describe() turns PromoManager's scene objects and
 * Robolectric's records of dialogs, toasts, started activities and finishing into text. The
 * constructor must run first, and run and tap return this so calls can be chained.
 */
package com.d.acuidade.visual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Toast;

import com.app.engine.PromoManager;
import com.promo.sdk.event.Adjustable;
import com.promo.sdk.event.LabeledValue;
import com.promo.sdk.event.ScreenEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Runs the app in its host as a person would: launch, let the frames and the background work run,
 * tap in design coordinates, and read what the screen holds.
 */
public class AppRun {

	/**
	 * Kept so tests can drive the rest of the lifecycle themselves, as StartTest does with pause,
	 * stop and destroy.
	 */
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	public AppRun() throws Exception {
		// Runs before setup(), so the promo.server property already holds the server's address
		// when the activity is created, started and resumed.
		PromoServer.serve();
		controller = Robolectric.buildActivity(MainActivity.class);
		activity = controller.setup().get();
	}

	/** Lets the frame loop run for the given time, with real time for the background threads. */
	public AppRun run(long millis) throws InterruptedException {
		// Each pass advances the looper by 50 ms but sleeps only 25 ms of real time. run(500)
		// makes 10 passes: 500 ms of main-thread work in about 250 ms of wall time. A length that
		// is not a multiple of 50 rounds up, so run(120) makes three passes (150 ms), and run(0)
		// makes none.
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return this;
	}

	/** A tap at a point of the 800 x 480 design. */
	public AppRun tap(int x, int y) throws InterruptedException {
		PromoManager service = PromoManager.getInstance();
		// With a scale of 0.5, as StartTest expects on its 400 dp screen, tap(400, 340) lands at
		// 200, 170.
		float px = x * service.getScaleX(), py = y * service.getScaleY();
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp, so the tap has no duration.
		activity.getAnimationView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		activity.getAnimationView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
		// The caller reads state only after the reaction to the tap has had 500 ms to happen.
		return run(500);
	}

	/** Each scene object, then any dialog, toast or started activity. */
	public String describe() {
		// One line per object; for example, a LabeledValue named b with label B at 10.7, 20 gives:
		// LabeledValue b "B" at 10,20. The int casts truncate positions.
		StringBuilder sb = new StringBuilder();
		for (Object o : PromoManager.getInstance().copyEvents()) {
			// Every entry of copyEvents must be Adjustable, or the cast throws ClassCastException.
			Adjustable e = (Adjustable) o;
			sb.append(e.getClass().getSimpleName());
			if (e instanceof LabeledValue) {
				sb.append(" ").append(((LabeledValue) e).getName()).append(" \"").append(((LabeledValue) e).getLabel()).append("\"");
			}
			if (e instanceof ScreenEvent) {
				sb.append(" \"").append(((ScreenEvent) e).getText()).append("\"");
			}
			sb.append(" at ").append((int) e.getX()).append(",").append((int) e.getY()).append("\n");
		}
		// The latest dialog is listed only while it is still showing. The latest toast is listed
		// even after it has gone.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			sb.append("dialog: ").append(shadowOf(dialog).getTitle()).append("\n");
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null) {
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
		}
		// peek leaves the intent queued, so a later getNextStartedActivity still returns it.
		android.content.Intent started = shadowOf(activity).peekNextStartedActivity();
		if (started != null) {
			sb.append("started: ").append(started.getData()).append("\n");
		}
		if (activity.isFinishing()) {
			sb.append("finished\n");
		}
		return sb.toString();
	}
}
