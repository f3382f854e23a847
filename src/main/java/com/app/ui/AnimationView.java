/*
 * The single drawing surface. It observes PromoManager and redraws whenever told of a change. Each
 * draw scales the canvas from design pixels to the view, then lets every scene object paint itself
 * in list order.
 */
package com.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.app.engine.PromoManager;
import com.promo.sdk.event.Adjustable;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws every object of the scene, scaled from the design size to the view.
 */
public class AnimationView extends View implements Observer {

	private final Paint paint = new Paint();

	public AnimationView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(20, 24, 40));
		PromoManager.getInstance().addObserver(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		PromoManager service = PromoManager.getInstance();
		canvas.scale(service.getScaleX(), service.getScaleY());
		// Every element must be an Adjustable, since each one is cast before it is drawn; later
		// items paint over earlier ones.
		for (Object event : service.copyEvents()) {
			((Adjustable) event).draw(canvas, paint);
		}
	}

	@Override
	public void update(Observable list, Object change) {
		// postInvalidate, unlike invalidate, may be called from any thread, so a change made off
		// the UI thread still leads to a redraw.
		postInvalidate();
	}
}
