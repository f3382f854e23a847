/*
 * Robolectric tests that launch the app in an 800 by 480 dp landscape setup and check alert
 * dialogs, notifications and bottom banners. They check through what is logged and what appears on
 * screen. Work posted to the main looper runs only when idle moves the clock on, so each step is
 * followed by a short idle before its results are checked.
 */
package com.appbrain.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.engine.PromoManager;
import com.app.engine.PromoUtil;
import com.appbrain.AppBrainService;
import com.appbrain.e.aq;
import com.appbrain.g_2;
import com.d.acuidade.visual.AppRun;
import com.d.acuidade.visual.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The ad SDK stand-in as the app calls it, and the first commit's alert pieces dw, ec and eg. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class AlertsTest {

	private Activity activity;

	@Before
	public void launch() throws Exception {
		// Every test starts from a freshly launched activity that has run for 500 ms.
		activity = new AppRun().run(500).activity;
	}

	/**
	 * Joins the messages logged under one tag, one per line, so endsWith can check which lines
	 * came last and in what order.
	 */
	private static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			sb.append(item.msg).append("\n");
		}
		return sb.toString();
	}

	/**
	 * Runs the main-looper tasks that fall due within the given time, moving the looper's clock
	 * forward by that much.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void theAppStartsTheSdkAndAddsTheBannerAtTheBottom() {
		assertTrue(log("AppBrain").contains("started\n"));
		assertTrue(log("AppBrain").contains("banner\n"));
		// The banner holder is expected as the last child of the animation view's parent: a
		// bottom-aligned RelativeLayout whose first child is a g_2.
		ViewGroup parent = (ViewGroup) ((MainActivity) activity).getContentView().getParent();
		RelativeLayout holder = (RelativeLayout) parent.getChildAt(parent.getChildCount() - 1);
		assertEquals(Gravity.BOTTOM, holder.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		assertTrue(holder.getChildAt(0) instanceof g_2);

		// The promo context is switched to an activity that was built but never created, and
		// showPromoOnUi must then log a line containing "&ec=Errors".
		PromoManager.getInstance().setContext(Robolectric.buildActivity(MainActivity.class).get());
		PromoUtil.showPromoOnUi();
		idle(10);
		assertTrue(log("GAV3").contains("&ec=Errors"));
	}

	private AlertDialog dialog(aq alert) {
		dw.a(activity, alert);
		idle(10);
		// This returns the most recent dialog, which is an earlier one when the call showed
		// nothing new.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void dwShowsAnAlertDialogOncePerActivity() {
		aq alert = new aq(1, "Message", "Title", true, 0, false);
		int shown = ShadowDialog.getShownDialogs().size();
		AlertDialog dialog = dialog(alert);
		dialog(alert);
		// Showing the same alert twice must add exactly one dialog to the count taken before.
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertFalse(dialog.isShowing());
		// After the positive button, the dialog must be closed and the log must end with the
		// accepted line and then the action line.
		assertTrue(log("AppBrain").endsWith("alert closed, accepted: true\nalert action 1\n"));

		dialog(alert).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertTrue(log("AppBrain").endsWith("accepted: false\n"));
		// Both the negative button and cancel must log accepted: false.
		dialog(alert).cancel();
		idle(10);
		assertTrue(log("AppBrain").endsWith("accepted: false\n"));
		// After cancel, no fragment is left under the tag that dw.b gives for this alert.
		assertNull(activity.getFragmentManager().findFragmentByTag(dw.b(alert)));

		dialog = dialog(new aq(2, "Message", "", false, 0, false));
		// With these other arguments the negative button is hidden, and the neutral button logs
		// accepted: true instead.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle(10);
		assertTrue(log("AppBrain").endsWith("accepted: true\n"));
	}

	@Test
	public void ecNotifiesAndRunsTheTappedAlert() throws Exception {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		ec.a(activity, new aq(3, "Message", "", true, 0, true));
		// The notification is looked up by the tag ec.class.getName() and the same number the
		// alert was built with.
		Notification n = shadowOf(manager).getNotification(ec.class.getName(), 3);
		assertEquals("Message", n.tickerText);
		// With an empty title argument the notification title is a fixed text and the ticker is
		// the message; with a title given, the ticker is that title.
		assertEquals("Acuidade Visual", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Message", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		ec.a(activity, new aq(4, "Other", "Title", false, 0, false));
		assertEquals("Title", shadowOf(manager).getNotification(ec.class.getName(), 4).tickerText);
		assertTrue(shadowOf(shadowOf(manager).getNotification(ec.class.getName(), 4).contentIntent).isActivityIntent());

		PendingIntent tap = n.contentIntent;
		// The tap is replayed by starting the service with the intent saved in the PendingIntent;
		// the test then expects action 3 to be logged and "alert3" to be stored as true.
		Robolectric.buildService(AppBrainService.class, shadowOf(tap).getSavedIntent()).create().startCommand(0, 1);
		idle(10);
		assertTrue(log("AppBrain").endsWith("alert action 3\n"));
		assertTrue(c.a().e().getBoolean("alert3", false));

		Intent broken = new Intent().putExtra(ec.class.getName() + ".Alert", new byte[] { 1 });
		// An alert extra holding a one-byte array and an intent without the extra must both make
		// ec.a return false.
		assertFalse(ec.a(activity, broken));
		assertFalse(ec.a(activity, new Intent()));
	}

	private LinearLayout banner() {
		// Scans the root for children tagged eg.a_3, fails if there are two, and returns null when
		// there is none.
		FrameLayout root = cmn.h.a(activity);
		LinearLayout found = null;
		for (int i = 0; i < root.getChildCount(); i++) {
			if (eg.a_3.equals(root.getChildAt(i).getTag())) {
				assertNull("one banner at a time", found);
				found = (LinearLayout) root.getChildAt(i);
			}
		}
		return found;
	}

	@Test
	public void egShowsOneBannerAtATime() {
		eg.access$300();
		eg.a(activity, new aq(5, "Banner", "", true, 1, false));
		idle(10);
		eg.a(activity, new aq(6, "Second", "", true, 1, false));
		// A second banner shown while the first is up must not replace it: after 300 ms only the
		// "Banner" text is found.
		idle(300);
		LinearLayout banner = banner();
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals("Banner", ((TextView) banner.getChildAt(0)).getText().toString());
		// The first banner's text is opaque black, and the banner takes clicks.
		assertEquals(0xFF000000, ((TextView) banner.getChildAt(0)).getCurrentTextColor());
		assertTrue(banner.hasOnClickListeners());

		// A tap on the banner's second child must remove the banner and log accepted: false.
		banner.getChildAt(1).performClick();
		assertNull(banner());
		assertTrue(log("AppBrain").endsWith("accepted: false\n"));

		eg.a(activity, new aq(7, "Plain", "", false, 0, false));
		// The next banner is only scheduled, 200 ms from now, so it is not on screen yet.
		assertEquals(android.os.SystemClock.uptimeMillis() + 200, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
		assertNull(banner());
		idle(250);
		// Once 250 ms have passed it shows with opaque white text and no click listener, and a
		// click on it must not throw.
		assertEquals(0xFFFFFFFF, ((TextView) banner().getChildAt(0)).getCurrentTextColor());
		assertFalse(banner().hasOnClickListeners());
		banner().performClick();
	}
}
