/*
 * Builds the app at launch and then drives it: onCreate binds the shared PromoManager to this
 * activity, starts analytics and sound, and installs the AnimationView with a touch listener over
 * the subclass's TouchRegionHandler. It then starts a frame loop on the main looper, and each
 * frame runs the pending tasks and redraws the view. Promo settings are fetched on a background
 * thread into settings store 2. The dismissed flag in store 1 decides both whether the reminder
 * prompt is tried at launch and what Back does. onDestroy stops the loop and releases sound and
 * analytics.
 */
package com.app.engine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.app.analytics.AnalyticsTracker;
import com.app.engine.PromoManager;
import com.app.engine.PromoUtil;
import com.app.engine.PromptKeys;
import com.app.engine.ReminderPrompt;
import com.app.engine.RatePrompt;
import com.app.engine.SoundLoader;
import com.app.engine.TaskManager;
import com.app.touch.TouchListener;
import com.app.touch.TouchRegionHandler;
import com.app.ui.AnimationView;
import com.d.acuidade.visual.R;
import com.promo.sdk.data.HandlerRegistry;

/**
 * The app's start: joins the scene engine, the view, the touch handler, the frame loop, the
 * settings, the prompts, the promo pieces, the ads and the analytics.
 */
public abstract class BaseActivity extends Activity implements Runnable {

	/** The design size that the scenes are laid out in. */
	private static final int DESIGN_WIDTH = 800;
	private static final int DESIGN_HEIGHT = 480;
	/**
	 * 16 ms between frames gives at most about 62 frames per second (1000 / 16 = 62.5).
	 */
	private static final long FRAME_MILLIS = 16;
	private static final int POPUP_EVERY = 3;

	private AnimationView animationView;
	private final Handler frames = new Handler(Looper.getMainLooper());

	public abstract void showAds();

	public abstract void exitApp();

	public abstract SoundLoader getSoundLoader();

	public abstract TouchRegionHandler getTouchRegionHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PromoManager service = PromoManager.getInstance();
		// The context must be set first: the settings stores read preferences and resources
		// through PromoManager's context, so nothing may touch them before this call.
		service.setContext(this);
		service.setDesignSize(DESIGN_WIDTH, DESIGN_HEIGHT);
		PromoUtil.loadSettings();

		AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		tracker.initTracker(R.string.ga_trackingId);
		tracker.onAppStart();
		tracker.trackReferral(getIntent().getData());

		getSoundLoader().init(this);

		animationView = new AnimationView(this);
		setContentView(animationView);
		TouchRegionHandler touch = getTouchRegionHandler();
		animationView.setOnTouchListener(new TouchListener(touch));
		service.setLookupValue(getPackageName());
		touch.refresh();

		// One post is enough, because run posts itself again; the loop keeps going until onDestroy
		// removes the callback.
		frames.post(this);
		showAds();
		PromoUtil.showPromoOnUi();
		new Thread() {
			@Override
			public void run() {
				// This runs off the UI thread; if the fetch yields null, load leaves the stored
				// promo settings as they were.
				HandlerRegistry.getInstance().getHandler(2).load(PromoUtil.fetchText(SETTINGS_PATH));
				PromoUtil.showOurAppPromo();
				PromoUtil.showPopupEvery(POPUP_EVERY);
			}
		}.start();
		if (!HandlerRegistry.getInstance().getHandler(1).getBoolean(PromptKeys.DISMISSED_KEY)) {
			new ReminderPrompt(false).showIfDue();
		}
	}

	/**
	 * One frame: the tasks advance and the scene is drawn again.
	 */
	@Override
	public void run() {
		TaskManager.getInstance().processTasks();
		animationView.invalidate();
		frames.postDelayed(this, FRAME_MILLIS);
	}

	@Override
	public void onBackPressed() {
		if (HandlerRegistry.getInstance().getHandler(1).getBoolean(PromptKeys.DISMISSED_KEY)) {
			new RatePrompt().showIfNeeded();
		} else {
			exitApp();
		}
	}

	@Override
	protected void onDestroy() {
		frames.removeCallbacks(this);
		getSoundLoader().release();
		AnalyticsTracker.getInstance().onAppExit();
		super.onDestroy();
	}

	public void onPromptFinished() {
		// The exit always runs on the UI thread, whichever thread reports that the prompt has
		// ended.
		runOnUiThread(this::exitApp);
	}

	public AnimationView getAnimationView() {
		return animationView;
	}

	public AnimationView getContentView() {
		return animationView;
	}

	/** The promo server's file that holds the promo settings as one query line. */
	private static final String SETTINGS_PATH = "settings";
}
