/*
 * Shows an alert as a banner pinned to the bottom of the activity's root frame, and takes all
 * banners down again. a() posts an ei to the main-thread handler, with a 200 ms delay if banners
 * were just removed. access$100 builds the banner from message text, a close button and a color
 * scheme chosen by alert.t(). It skips the banner if a view tagged a_3 is already there; otherwise
 * it tracks the banner weakly in c and may slide it in. access$200 slides out and detaches every
 * tracked banner, then sets d. access$300 clears d.
 */
package com.appbrain.a;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class eg {
  static final String a_3 = eg.class.getName();
  /**
   * Bound to the main looper, so the posted banner work runs on the UI thread.
   */
  private static final Handler b = new Handler(Looper.getMainLooper());

  /** Set when the banners have been removed, cleared again by access$300 */
  static boolean d;

  /** This holds references to all current banners */
  static List c;

  /**
   * StateListDrawable uses the first state set that matches. The empty set matches every state, so
   * it has to come after the pressed entry or pressedColor would never show.
   */
  private static Drawable a(int normalColor, int pressedColor) {
    StateListDrawable d = new StateListDrawable();
    d.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
    d.addState(new int[]{}, new ColorDrawable(normalColor));
    return d;
  }

  static void a(final Activity activity, final com.appbrain.e.aq alert) {
    // The flag is read when the call is made. If banners were just taken down, the 200 ms delay
    // equals the length of the slide-out animation in access$200.
    final boolean removed = d;

    b.postDelayed(new ei(activity, alert, removed),
        removed ? 200 : 0);
  }

  static void access$100(Activity activity, com.appbrain.e.aq alert, boolean animate) {
    FrameLayout root = cmn.h.a(activity);
    // Without a root frame from cmn.h, no banner is shown.
    if (root == null) {
      return;
    }

    // Only one banner at a time.
    for (int i = 0; i < root.getChildCount(); i++) {
      Object tag = root.getChildAt(i).getTag();
      // A child tagged with a_3 is an earlier banner, so the new one is dropped.
      if (tag != null && tag.equals(a_3)) {
        return;
      }
    }

    // t() of 0 gives white text on translucent black, and 1 gives black text on translucent white.
    // Any other value leaves eh's fields as its constructor set them.
    eh colors = new eh((byte) 0);
    switch (alert.t()) {
      case 0:
        colors.a = 0xFFFFFFFF;
        colors.b = 0xCC000000;
        colors.c = 0xCC444444;
        break;
      case 1:
        colors.a = 0xFF000000;
        colors.b = 0xCCFFFFFF;
        colors.c = 0xCCBBBBBB;
        break;
      default:
        break;
    }

    // The minimum banner height is also used as the close button's width.
    int height = cmn.an.b(50.0f);

    TextView text = new TextView(activity);
    text.setPadding(cmn.an.b(16.0f), cmn.an.b(4.0f), cmn.an.b(16.0f), cmn.an.b(4.0f));
    text.setText(alert.j());
    text.setTextColor(colors.a);

    TextView close = new TextView(activity);
    close.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
    close.setTextColor(colors.a);
    cmn.a.a().a(close, a(0, colors.c));
    close.setGravity(Gravity.CENTER);
    close.setText("\u00d7");
    // A tap on the close button goes to ej.
    close.setOnClickListener(new ej());

    LinearLayout banner = new LinearLayout(activity);
    banner.setTag(a_3);
    banner.setOrientation(LinearLayout.HORIZONTAL);
    cmn.a.a().a(banner, a(colors.b, colors.c));
    banner.setBaselineAligned(false);
    banner.setGravity(Gravity.CENTER_VERTICAL);
    banner.setMinimumHeight(height);
    // Zero width with weight 1 lets the text take all the width the close button leaves.
    banner.addView(text, new LinearLayout.LayoutParams(0,
        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
    banner.addView(close, new LinearLayout.LayoutParams(height,
        LinearLayout.LayoutParams.MATCH_PARENT));
    // The banner body is tappable only when alert.o() is true.
    if (alert.o()) {
      banner.setOnClickListener(new ek(activity, alert));
    }

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.BOTTOM;
    root.addView(banner, params);

    if (c == null) {
      c = new ArrayList();
    }
    // Weak references, so detached banners can still be collected while listed.
    c.add(new WeakReference<View>(banner));

    // When animating, the banner starts one full banner height below its place (fromY 1.0 relative
    // to itself) and rises into place over 200 ms.
    if (animate) {
      // Slide in from the bottom.
      TranslateAnimation anim = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      anim.setDuration(200);
      anim.setAnimationListener(new el());
      banner.startAnimation(anim);
    }
  }

  static void access$200(boolean accepted) {
    if (c != null) {
      for (WeakReference<View> ref : (List<WeakReference<View>>) c) {
        View view = ref.get();
        if (view != null) {
          // A slide-in still running is cancelled before the slide-out starts.
          if (view.getAnimation() != null) {
            view.getAnimation().cancel();
          }
          if (view.getParent() != null) {
            if (view.isShown()) {
              // Slide out to the bottom.
              TranslateAnimation anim = new TranslateAnimation(
                  Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                  Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
              anim.setDuration(200);
              view.startAnimation(anim);
            }
            ((ViewGroup) view.getParent()).removeView(view);
          }
        }
      }
      c.clear();
    }
    // Setting d makes the next a() call wait 200 ms.
    d = true;
    ee.a(accepted);
  }

  /**
   * Always returns false, and resets d so the next banner appears without delay.
   */
  static boolean access$300() {
    d = false;
    return false;
  }
}
