/*
 * Shows a two-button dialog that recommends another app. showIfNeeded starts a RateThread, which
 * waits, checks whether a promo can be shown, and then either posts showDialog to the UI thread
 * through a RateRunnable or calls finishPrompt at once. Both buttons dismiss the dialog, report to
 * analytics and end in finishPrompt, so the activity is notified whichever button is pressed.
 */
package com.app.engine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.analytics.AnalyticsTracker;
import com.promo.sdk.event.BitmapLayer;
import com.promo.sdk.data.HandlerRegistry;
import com.d.acuidade.visual.MainActivity;
import com.base.resources.Styles;

/**
 * Really simple class encapsulates ugly Android dialog building things.
 * 
 */
public class RatePrompt {

	private String appName;

	public RatePrompt() {
		super();
		// Read once from handler 3, so a later change to the stored name does not reach this
		// prompt.
		this.appName = HandlerRegistry.getInstance().getHandler(3).getString(PromptKeys.APP_NAME_KEY);
	}

	/**
	 * The context must be a MainActivity, otherwise the cast throws ClassCastException.
	 */
	final void finishPrompt() {
		((MainActivity) PromoManager.getInstance().getContext()).onPromptFinished();
	}

	public void showIfNeeded() {
		// Runs only after the reminder has stored DISMISSED_KEY as true. Otherwise nothing starts
		// and finishPrompt is not called.
		if (HandlerRegistry.getInstance().getHandler(1).getBoolean(PromptKeys.DISMISSED_KEY)) {
			new RateThread(this).start();
		}		
	}

	public void showDialog() {
		final PromoManager service = PromoManager.getInstance();
		final Context context = service.getContext();
		final AnalyticsTracker stats = AnalyticsTracker.getInstance();
		// The dialog is counted as shown before it is built.
		stats.markRateShown();

		String title = service.getStringResource(TITLE_KEY);
		String message = service.getStringResource(MESSAGE_KEY);
		String laterButtonLabel = service.getStringResource(LATER_LABEL);

		final Dialog dialog = new Dialog(context, Styles.myBackgroundStyle);
		dialog.setTitle(title + " " + appName);

		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(10, 10, 10, 10);
		TextView tv = new TextView(context);
		tv.setText(message);
		tv.setWidth(340);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		// recommended app
		BitmapLayer promoEvent = (BitmapLayer) PromoManager.getInstance().getSingleEvent(BitmapLayer.class);

		// first button, link to promo app
		Button b1 = new Button(context);
		// MULTIPLY tints the default button background instead of replacing it.
		b1.getBackground().setColorFilter(0xFF62A7E6, PorterDuff.Mode.MULTIPLY);
		// With no BitmapLayer event, the PROMO_LABEL text is used. The button opens the promo link
		// either way.
		b1.setText(promoEvent != null ? promoEvent.getLabel() : service.getStringResource(PROMO_LABEL));
		b1.setOnClickListener(new RateClickListener(this, dialog, stats));
		ll.addView(b1);

		// second button
		Button b2 = new Button(context);
		b2.getBackground().setColorFilter(0xFFF99164, PorterDuff.Mode.MULTIPLY);
		b2.setText(laterButtonLabel);
		b2.setOnClickListener(new RateLaterListener(this, dialog, stats));
		ll.addView(b2);

		dialog.setContentView(ll);
		dialog.show();
	}

	// keys
	private static final String TITLE_KEY = StringDecoder.decode("hcgbhegffegjhegmgf");
	private static final String MESSAGE_KEY = StringDecoder.decode("hahcgpgngpengfhdhdgbghgf");
	private static final String LATER_LABEL = StringDecoder.decode("hcgbhegfemgbhegfhc");
	private static final String PROMO_LABEL = StringDecoder.decode("gnhdghfggjgfhhephfhcebhaha");

}
