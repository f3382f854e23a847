/*
 * Shows an alert as a modal dialog on an activity, keeping one alert from being shown twice. Below
 * Honeycomb it maps each activity to a weak reference of its dialog and builds a new dialog only
 * when none is showing. On newer versions it looks for a fragment tagged from the alert id and
 * leaves creation to dx when that fragment is absent. access$200 dismisses each tracked dialog
 * through cmn.t, empties the map and passes the outcome to ee.
 */
package com.appbrain.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class dw {
  private static final String a = dw.class.getName();

  /**
   * Maps Activity to WeakReference<Dialog>. It is created on the first pre-Honeycomb call, and its
   * weak keys let finished activities drop out.
   */
  static WeakHashMap b;

  static void a(Activity activity, com.appbrain.e.aq alert) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      if (b == null) {
        b = new WeakHashMap();
      }
      WeakReference<Dialog> ref = (WeakReference<Dialog>) b.get(activity);
      Dialog d = ref == null ? null : ref.get();
      if (d == null || !d.isShowing()) {
        d = c(activity, alert);
        d.setOnCancelListener(new dy());
        b.put(activity, new WeakReference<Dialog>(d));
        d.show();
      }
    } else {
      FragmentManager fm = activity.getFragmentManager();

      // Wait until all fragment actions have finished.
      fm.executePendingTransactions();

      // A fragment found under this tag means the same alert is already on screen, so nothing new
      // is added.
      Fragment f = fm.findFragmentByTag(b(alert));
      if (f == null) {
        dx.a(fm, alert);
      }
    }
  }

  static void access$200(boolean accepted) {
    if (b != null) {
      for (Object ref : b.values()) {
        cmn.t.a((DialogInterface) ((WeakReference) ref).get());
      }
      b.clear();
    }
    ee.a(accepted);
  }

  /**
   * Class name plus alert id, so an id of 7 gives "com.appbrain.a.dw7": one tag per alert.
   */
  static String b(com.appbrain.e.aq alert) {
    return a + alert.h();
  }

  static Dialog c(Activity activity, com.appbrain.e.aq alert) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(alert.j());
    // When alert.o() is true there are two buttons, dz for the negative and ea (with activity and
    // alert) for the positive. Otherwise there is a single neutral eb button labelled with the
    // same em.b text.
    if (alert.o()) {
      builder.setNegativeButton(em.c(activity, alert), new dz());
      builder.setPositiveButton(em.b(activity, alert),
          new ea(activity, alert));
    } else {
      // Only a single button in this case.
      builder.setNeutralButton(em.b(activity, alert),
          new eb());
    }
    return builder.create();
  }
}
