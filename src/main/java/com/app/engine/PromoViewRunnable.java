/*
 * Attaches a new g_2 view, wrapped in a bottom-aligned RelativeLayout, to the parent of the
 * activity's content view and then calls its a() method; it is posted to the UI thread by
 * PromoUtil.showPromoOnUi.
 */
package com.app.engine;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.analytics.AnalyticsTracker;
import com.d.acuidade.visual.MainActivity;
import com.appbrain.g_2;

class PromoViewRunnable implements Runnable {

    private final MainActivity layoutHost;

    PromoViewRunnable(MainActivity mainActivity) {
        layoutHost = mainActivity;
    }

    @Override
    public void run() {
        try {
            ViewGroup parent = (ViewGroup)layoutHost.getContentView().getParent();
            RelativeLayout container = new RelativeLayout(layoutHost);
            // The added view sits at the bottom of its container.
            container.setGravity(Gravity.BOTTOM);
            g_2 view = new g_2(layoutHost);
            container.addView(view);
            parent.addView(container);
            // Called only after the view and its container are attached.
            view.a();
        } catch (Exception e) {
            // Any failure, such as a parent that is not a ViewGroup, is tracked instead of thrown.
            AnalyticsTracker.getInstance().trackError(e);
        }
    }
}
