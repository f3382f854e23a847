/*
 * Tests the rate reminder, the promo dialog and button, popup throttling, the settings filter and
 * analytics through ReminderPrompt, PromoUtil, PromoManager and AnalyticsTracker. Saved prompt
 * state lives in handler 1 of HandlerRegistry and promo settings in handler 2. before() writes
 * launch history ahead of an AppRun, and offline() removes the network. Results are read from
 * Robolectric's shadows: shown dialogs, toasts, started intents and log entries under the GAV3 and
 * AppBrain tags.
 */
package com.d.acuidade.visual;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.analytics.AnalyticsTracker;
import com.app.engine.PromoManager;
import com.app.engine.PromoUtil;
import com.app.engine.PromptKeys;
import com.app.engine.ReminderPrompt;
import com.promo.sdk.data.DataSource;
import com.promo.sdk.data.HandlerRegistry;
import com.promo.sdk.event.BitmapLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** Settings, the rate reminder, the promo dialog and button, the popup and analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PromptTest {

	/**
	 * 86,400,000 ms; the L suffix keeps the multiplications in long.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * The same store the assertions read back after each flow.
	 */
	private final DataSource saved = HandlerRegistry.getInstance().getHandler(1);

	/** Saved state written before a launch, as earlier launches would have left it. */
	private void before(long launches, long firstLaunchDaysAgo, boolean dismissed) {
		PromoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
		saved.putLong(PromptKeys.LAUNCH_COUNT_KEY, launches);
		// The first launch is placed whole days before now; for example, 4 gives now minus
		// 345,600,000 ms.
		saved.putLong(PromptKeys.FIRST_LAUNCH_KEY, System.currentTimeMillis() - firstLaunchDaysAgo * DAY);
		saved.putBoolean(PromptKeys.DISMISSED_KEY, dismissed);
		// Flushed so that the launch which follows sees these values.
		saved.flush();
	}

	private static void offline(Context context) {
		// A null active network is how Robolectric's ConnectivityManager reports no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static Button button(Dialog dialog, int index) {
		// The first child of the content view is taken as the row that holds the buttons. Index +
		// 1 skips that row's leading child, so button(d, 0) is its second child. Offline, the row
		// has 4 children (one leading child and three buttons), as theReminderButtons checks.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		return (Button) buttons.getChildAt(index + 1);
	}

	private static String hits() {
		StringBuilder sb = new StringBuilder();
		// Each GAV3 log message on its own line, so the test can search for hit fields.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAV3")) {
			sb.append(item.msg).append("\n");
		}
		return sb.toString();
	}

	@Test
	public void launchesAndSessionsAreCounted() throws Exception {
		// Two launches in one test: the count reaches 2 and the first-launch time stays the one
		// from the first launch, so saved state carries over between AppRun instances.
		new AppRun().run(500);
		long first = AnalyticsTracker.getInstance().getFirstLaunchTime();
		new AppRun().run(500);
		assertEquals(2, AnalyticsTracker.getInstance().getLaunchCount());
		assertEquals(first, AnalyticsTracker.getInstance().getFirstLaunchTime());
		assertEquals(2L, (long) saved.getLong(PromptKeys.SESSION_COUNT_KEY));
	}

	@Test
	public void theReminderShowsOnlyOnADueLaunch() throws Exception {
		// Each row holds launches, days since the first launch, dismissed (1 or 0) and the number
		// of dialogs expected. Only the first row, 4 launches 4 days back and not dismissed, shows
		// the reminder; 5 launches, 1 day, or a dismissal show none.
		int[][] cases = { { 4, 4, 0, 1 }, { 5, 4, 0, 0 }, { 4, 1, 0, 0 }, { 4, 4, 1, 0 } };
		for (int[] c : cases) {
			// Shown dialogs accumulate across rows, so each row counts only the dialogs added
			// since the row began.
			int shown = ShadowDialog.getShownDialogs().size();
			before(c[0], c[1], c[2] == 1);
			new AppRun().run(1000);
			assertEquals(java.util.Arrays.toString(c), c[3], ShadowDialog.getShownDialogs().size() - shown);
		}
		// get(0) is the single dialog from the first row; its title is rateTitle, a space, then
		// app_name.
		assertEquals(app().getString(R.string.rateTitle) + " " + app().getString(R.string.app_name),
				shadowOf(ShadowDialog.getShownDialogs().get(0)).getTitle());
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private Dialog reminder() {
		// Shows the dialog directly from saved state, without the launch rule that
		// theReminderShowsOnlyOnADueLaunch covers.
		new ReminderPrompt(false).showDialog(saved);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void theReminderButtons() throws Exception {
		AppRun run = new AppRun().run(500);
		Dialog dialog = reminder();
		// The first button closes the dialog, opens the market page of the app's own package,
		// shows the rateEncourage toast and marks the reminder dismissed.
		button(dialog, 0).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.d.acuidade.visual", shadowOf(run.activity).getNextStartedActivity().getDataString());
		assertEquals(app().getString(R.string.rateEncourage), ShadowToast.getTextOfLatestToast());
		assertTrue(saved.getBoolean(PromptKeys.DISMISSED_KEY));

		// The state is reset between buttons: the second button leaves the reminder not dismissed,
		// the third opens the promoted app, and the fourth dismisses. Each reminder() call opens a
		// new dialog.
		before(1, 0, false);
		PromoManager.getInstance().setContext(run.activity);
		button(reminder(), 1).performClick();
		assertFalse(saved.getBoolean(PromptKeys.DISMISSED_KEY));
		button(reminder(), 2).performClick();
		Intent promo = shadowOf(run.activity).getNextStartedActivity();
		assertTrue(promo.getDataString().contains("com.example.otherapp"));
		button(reminder(), 3).performClick();
		assertTrue(saved.getBoolean(PromptKeys.DISMISSED_KEY));

		before(1, 0, false);
		PromoManager.getInstance().setContext(run.activity);
		// Offline, the dialog has one fewer button. Rating then shows rateNetError, starts nothing
		// and leaves the reminder not dismissed.
		offline(run.activity);
		dialog = reminder();
		assertEquals(4, ((ViewGroup) button(dialog, 0).getParent()).getChildCount());
		button(dialog, 0).performClick();
		assertEquals(app().getString(R.string.rateNetError), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(run.activity).getNextStartedActivity());
		assertFalse(saved.getBoolean(PromptKeys.DISMISSED_KEY));
	}

	@Test
	public void afterTheDismissalBackOffersThePromoThenExits() throws Exception {
		// which = 0 clicks the first button, which = 1 the second, and which = 2 goes offline so
		// no dialog appears. In every case the activity ends up finishing, and only the first
		// button starts an intent, which names both the promoted package and Acuidade.
		for (int which = 0; which < 3; which++) {
			// Dismissed is true, so the back press offers the promo dialog.
			before(1, 0, true);
			AppRun run = new AppRun().run(500);
			int shown = ShadowDialog.getShownDialogs().size();
			if (which == 2) {
				offline(run.activity);
			}
			run.activity.onBackPressed();
			run.run(500);
			if (which < 2) {
				Dialog dialog = ShadowDialog.getLatestDialog();
				assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
				assertFalse(run.activity.isFinishing());
				button(dialog, which).performClick();
				// Gives the click 100 ms to finish the activity before the checks.
				run.run(100);
			} else {
				assertEquals(shown, ShadowDialog.getShownDialogs().size());
			}
			assertTrue(run.activity.isFinishing());
			Intent started = shadowOf(run.activity).getNextStartedActivity();
			if (which == 0) {
				assertTrue(started.getDataString().contains("com.example.otherapp"));
				assertTrue(started.getDataString().contains("Acuidade"));
			} else {
				assertNull(started);
			}
		}
	}

	private static BitmapLayer promoButton() {
		// The first BitmapLayer in the scene, or null when there is none.
		List<BitmapLayer> found = PromoManager.getInstance().getEventsByClass(BitmapLayer.class);
		return found.isEmpty() ? null : found.get(0);
	}

	@Test
	public void thePromoButtonShowsWhenThePromotedAppIsMissing() throws Exception {
		AppRun run = new AppRun().run(500);
		// The label is the one the served settings give, and the button's bitmap has loaded.
		// tap(100, 20) in design units hits the button.
		assertEquals("Try our other app", promoButton().getLabel());
		assertNotNull(promoButton().getBitmap());
		run.tap(100, 20);
		assertTrue(shadowOf(run.activity).getNextStartedActivity().getDataString().contains("com.example.otherapp"));

		Locale locale = Locale.getDefault();
		// Under an unknown locale, the label falls back to the msgViewOurApp resource. The default
		// locale is restored right after the launch, so the rest of the test runs under the
		// original.
		Locale.setDefault(new Locale("xx"));
		new AppRun().run(500);
		Locale.setDefault(locale);
		assertEquals(app().getString(R.string.msgViewOurApp), promoButton().getLabel());
		// Offline, the same tap only shows rateNetError.
		offline(app());
		run.tap(100, 20);
		assertEquals(app().getString(R.string.rateNetError), ShadowToast.getTextOfLatestToast());

		// Once the promoted package is installed, a new launch shows no button.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.otherapp";
		shadowOf(app().getPackageManager()).installPackage(installed);
		new AppRun().run(500);
		assertNull(promoButton());
	}

	@Test
	public void thePopupShowsEveryNthSessionWhenSwitchedOn() throws Exception {
		new AppRun().run(500);
		DataSource promo = HandlerRegistry.getInstance().getHandler(2);
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// Counts the AppBrain log entries each call adds. showPopupEvery(2) gives "1010", a
			// popup on the first and third calls. After popup=no is loaded, even showPopupEvery(1)
			// adds nothing.
			int before = ShadowLog.getLogsForTag("AppBrain").size();
			PromoUtil.showPopupEvery(2);
			seen.append(ShadowLog.getLogsForTag("AppBrain").size() - before);
		}
		promo.load("popup=no");
		int before = ShadowLog.getLogsForTag("AppBrain").size();
		PromoUtil.showPopupEvery(1);
		assertEquals("1010", seen.toString());
		assertEquals(before, ShadowLog.getLogsForTag("AppBrain").size());
	}

	@Test
	public void settingsMatchAValueAgainstAFilter() throws Exception {
		new AppRun().run(500);
		DataSource promo = HandlerRegistry.getInstance().getHandler(2);
		// Each row holds a filter and the expected match for the value BR. "*" matches any value,
		// "us,br" matches BR in the list regardless of case, and "US" does not match. Uri.encode
		// keeps "*" and "," intact in the query string.
		String[][] cases = { { "*", "true" }, { "us,br", "true" }, { "US", "false" } };
		for (String[] c : cases) {
			promo.load(PromptKeys.PROMO_PACKAGE_KEY + "=com.example.otherapp&" + PromptKeys.MATCH_VALUE_KEY + "=BR&" + PromptKeys.MATCH_FILTER_KEY + "=" + Uri.encode(c[0]));
			assertEquals(c[0], Boolean.parseBoolean(c[1]), PromoUtil.checkSettingsMatch());
		}
		// When the promoted package is the app's own, the test expects a match even though the
		// filter US does not match BR.
		promo.load(PromptKeys.MATCH_VALUE_KEY + "=BR&" + PromptKeys.MATCH_FILTER_KEY + "=US&" + PromptKeys.PROMO_PACKAGE_KEY + "=com.d.acuidade.visual");
		assertTrue(PromoUtil.checkSettingsMatch());
	}

	@Test
	public void analyticsHitsReachTheTracker() throws Exception {
		// Only the activity is built; no frames run before the hits are sent.
		new AppRun();
		AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		tracker.trackScreen("Menu");
		tracker.trackEventValue("Promotion", "userClicked", "x");
		tracker.trackError(new Exception("boom"));
		tracker.trackReferral(Uri.parse("http://ref.example.com/page"));
		tracker.trackReferral(Uri.parse("http://x.example.com/?utm_source=mail"));
		String hits = hits();
		// Expected fields: the screen name as cd; category, action and label as ec, ea and el;
		// errors under category Errors with the message as the action; a referral's host as cs
		// with cm=referral; and utm_source as cs when it is present.
		assertTrue(hits, hits.contains("&cd=Menu"));
		assertTrue(hits, hits.contains("&ec=Promotion") && hits.contains("&ea=userClicked") && hits.contains("&el=x"));
		assertTrue(hits, hits.contains("&ec=Errors") && hits.contains("&ea=boom"));
		assertTrue(hits, hits.contains("&cs=ref.example.com") && hits.contains("&cm=referral"));
		assertTrue(hits, hits.contains("&cs=mail"));
	}
}
