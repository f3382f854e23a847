/*
 * Decides when to show a rate reminder and builds its dialog. The constructor reads the schedule
 * and options from handler 3. showIfDue checks the launch count and elapsed time, then starts a
 * ReminderThread, which posts showDialog to the UI thread with handler 1 as the store for the
 * dismissal flag. The dialog always has rate and later buttons, plus a promo button when a promo
 * can be shown and a dismiss button when canDismiss is set.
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
import com.promo.sdk.data.DataSource;
import com.promo.sdk.data.HandlerRegistry;
import com.d.acuidade.visual.MainActivity;
import com.base.resources.Styles;

/**
 * Really simple class encapsulates ugly Android dialog building things.
 * 
 */
public class ReminderPrompt {

	private String appName;

	private int daysUntilPrompt;

	private int promptFrequency;

	private boolean canDismiss;

	private boolean showAgain;

	public ReminderPrompt(boolean showAgain) {
		super();
		final DataSource source = HandlerRegistry.getInstance().getHandler(3);
		this.appName = source.getString(PromptKeys.APP_NAME_KEY);
		this.packageName = PromoManager.getInstance().getContext().getPackageName();
		// These keys must be present in handler 3: a missing value is a null Long, and intValue
		// then throws NullPointerException.
		this.daysUntilPrompt = source.getLong("daysUntilPrompt").intValue();
		this.promptFrequency = source.getLong("promptFrequency").intValue();
		this.canDismiss = source.getBoolean("canDismiss");
		this.showAgain = showAgain;
	}

	/**
	 * A null source is skipped. flush follows the put so the flag is persisted, and RatePrompt
	 * later reads it from handler 1.
	 */
	final void recordDismissal(DataSource source) {
		if (source != null) {
			source.putBoolean(PromptKeys.DISMISSED_KEY, true);
			source.flush();
		}
	}

	final void finishPrompt() {
		// With showAgain false, the activity is not notified.
		if (showAgain) {
			((MainActivity) PromoManager.getInstance().getContext()).onPromptFinished();
		}
	}

	public void showIfDue() {
		long launchCount = AnalyticsTracker.getInstance().getLaunchCount();
		long firstLaunch = AnalyticsTracker.getInstance().getFirstLaunchTime();
		// promptFrequency must be non-zero, or % throws ArithmeticException. For example, with
		// frequency 5, 10 launches pass the modulo test and 12 do not. With daysUntilPrompt 3, the
		// time must be at least 3 × 86,400,000 = 259,200,000 ms after the first launch. The
		// int-times-long product is computed as a long.
		if (launchCount > 0 && launchCount % promptFrequency == 0 && System.currentTimeMillis() >= firstLaunch + daysUntilPrompt * DAY_IN_MILLI_SECONDS) {
			new ReminderThread(this).start();
		}
	}

	/**
	 * Set from the context's package in the constructor and read by ReminderClickListener to build
	 * the store link.
	 */
	String packageName;

	public void showDialog(DataSource source) {
		final PromoManager service = PromoManager.getInstance();
		final Context context = service.getContext();
		final AnalyticsTracker stats = AnalyticsTracker.getInstance();
		stats.markRateShown();

		String title = service.getStringResource(TITLE_KEY);
		String message = service.getStringResource(MESSAGE_KEY);
		String rateButtonLabel = service.getStringResource(RATE_LABEL);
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

		// rate button
		Button b1 = new Button(context);
		b1.getBackground().setColorFilter(0xFFBFF273, PorterDuff.Mode.MULTIPLY);
		b1.setText(rateButtonLabel);
		b1.setOnClickListener(new ReminderClickListener(this, dialog, source, context, service, stats));
		ll.addView(b1);

		// later button
		Button b2 = new Button(context);
		b2.getBackground().setColorFilter(0xFFF99164, PorterDuff.Mode.MULTIPLY);
		b2.setText(laterButtonLabel);
		b2.setOnClickListener(new ReminderLaterListener(this, dialog, stats));
		ll.addView(b2);

		// The promo button is added only when canShowPromo allows it. It falls back to
		// PROMO_LABEL when there is no BitmapLayer event.
		if (PromoUtil.canShowPromo()) {
			// recommended app
			BitmapLayer promoEvent = (BitmapLayer) PromoManager.getInstance().getSingleEvent(BitmapLayer.class);

			// blue button
			Button b3 = new Button(context);
			b3.getBackground().setColorFilter(0xFF62A7E6, PorterDuff.Mode.MULTIPLY);
			b3.setText(promoEvent != null ? promoEvent.getLabel() : service.getStringResource(PROMO_LABEL));
			b3.setOnClickListener(new ReminderRateListener(this, dialog, stats));
			ll.addView(b3);
		}

		if (canDismiss) {
			Button b4 = new Button(context);
			// Used as text directly, unlike the other labels, which are resource names looked up
			// through getStringResource.
			b4.setText(DISMISS_LABEL);
			b4.setOnClickListener(new ReminderDismissListener(this, source, dialog));
			ll.addView(b4);
		}

		dialog.setContentView(ll);
		dialog.show();
	}

	// keys
	private static final String TITLE_KEY = StringDecoder.decode("hcgbhegffegjhegmgf");
	private static final String MESSAGE_KEY = StringDecoder.decode("hcgbhegfengfhdhdgbghgf");
	private static final String RATE_LABEL = StringDecoder.decode("hcgbhegfechfhehegpgo");
	private static final String LATER_LABEL = StringDecoder.decode("hcgbhegfemgbhegfhc");
	private static final String PROMO_LABEL = StringDecoder.decode("gnhdghfggjgfhhephfhcebhaha");
	private static final long DAY_IN_MILLI_SECONDS = 24 * 60 * 60 * 1000;

	/**
	 * Package-visible so ReminderClickListener can look up the thanks message.
	 */
	static final String THANKS_LABEL = StringDecoder.decode("hcgbhegfefgogdgphfhcgbghgf");

	public static final String NO_NETWORK_LABEL = StringDecoder.decode("hcgbhegfeogfheefhchcgphc");

	private static final String DISMISS_LABEL = StringDecoder.decode("eogpcmcahegigbgoglhd");
}
