/*
 * Posts an alert as a status-bar notification and handles the tap that comes back. When alert.o()
 * is true, the tap starts AppBrainService with the serialized alert in an extra. a(Context,
 * Intent) later parses that extra and queues an ed on cmn.h. Otherwise the tap opens the Intent
 * from a.a, carrying the alert bytes under "aa" and "fn" set to true. access$100 can save the
 * alert id through ee before handing the alert to em.
 */
package com.appbrain.a;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appbrain.AppBrainService;

public class ec {
  private static final String a_3 = ec.class.getName();
  /**
   * Extra key for the serialized alert: this class name followed by ".Alert".
   */
  private static final String b = a_3 + ".Alert";

  static void a(Activity activity, com.appbrain.e.aq alert) {
    PendingIntent i;

    if (alert.o()) {
      Intent x = new Intent(activity, AppBrainService.class);
      x.putExtra(b, alert.b());
      // Passing the alert id as the request code keeps the PendingIntents of different alerts
      // apart.
      i = PendingIntent.getService(activity, alert.h(), x, 0);
    } else {
      Intent x = a.a(activity);
      x.putExtra("aa", alert.b());
      x.putExtra("fn", true);
      i = PendingIntent.getActivity(activity, alert.h(), x, 0);
    }

    // A non-empty n() serves as both ticker and title. Without it, the ticker falls back to the
    // message text and the title to the app label.
    String ticker = !TextUtils.isEmpty(alert.n()) ?
        alert.n() : alert.j();
    String title = !TextUtils.isEmpty(alert.n()) ?
        alert.n() : activity.getPackageManager().getApplicationLabel(
            activity.getApplicationInfo()).toString();
    Notification n = new Notification();
    n.tickerText = ticker;
    n.icon = activity.getApplicationInfo().icon;
    n.flags = Notification.FLAG_AUTO_CANCEL;
    // Clears only the vibrate bit of the defaults and leaves the other flags as they are.
    n.defaults &= ~Notification.DEFAULT_VIBRATE;
    n = Notification.Builder.recoverBuilder(activity, n).setContentTitle(title).setContentText(alert.j()).setContentIntent(i).build();

    // The class name is the tag and the alert id the notification id, so the
    // same alert can't show 2 notifications.
    ((NotificationManager) activity.
        getSystemService(Context.NOTIFICATION_SERVICE)).
        notify(a_3, alert.h(), n);

    // Calls ee with false, the same call dw and eg make with their accepted flag.
    ee.a(false);
  }

  static void access$100(Context context, com.appbrain.e.aq alert) {
    // Only alerts with v() set have their id written, into an editor from c.a().e() that is then
    // passed to cmn.a.
    if (alert.v()) {
      SharedPreferences.Editor editor = c.a().e().edit();
      ee.a(alert.h(), editor);
      cmn.a.a().a(editor);
    }
    em.a(context, alert);
  }

  public static boolean a(final Context context, Intent intent) {
    if (intent.hasExtra(b)) {
      final com.appbrain.e.aq alert;
      try {
        alert = com.appbrain.e.aq.a(intent.getByteArrayExtra(b));
      } catch (com.appbrain.b.o e) {
        // Bytes that fail to parse return false, the same as an intent with no alert.
        return false;
      }
      cmn.h.a(new ed(context, alert));
      return true;
    }
    return false;
  }
}
