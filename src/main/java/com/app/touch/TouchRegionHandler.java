package com.app.touch;

import com.app.engine.PromoManager;
import com.promo.sdk.event.LabeledValue;
import com.app.touch.actions.PromoAction;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Abstract layer that accepts touch input
 *
 */
public abstract class TouchRegionHandler {

	/**
	 * -1 means no position has been set yet.
	 */
	protected int touchX = -1;
	protected PromoManager app = null;
	protected int touchY = -1;

	protected HashMap <String, HitAction> actions;

	public TouchRegionHandler(){
		this.app = PromoManager.getInstance();
	}

	private void notifyChanged() {
		PromoManager.getInstance().verifyAndReset();
	}
	
	
	/**
	 * Updates the position of touch point
	 * @param x
	 * @param y
	 */
	public void setPosition(int x, int y){
		this.touchX = x;
		this.touchY = y;
	}
	
	/**
	 * Builds a new map each call, replacing any earlier one. With duplicate names the later action
	 * wins. PromoAction is added last, so it replaces any caller action named "PROMO_ACTION".
	 */
	protected void registerActions(HitAction ... act){
		actions = new HashMap<String, HitAction>();
		for (HitAction a : act){
			actions.put(a.getName(), a);
		}
		
		// global actions
		HitAction ha = new PromoAction();
		actions.put(ha.getName(), ha);
	}
	

	public void onTouchDown(int x, int y) {	}

	public void onTouchMove(int x, int y) {	}

	public void onTouchUp(int x, int y) {	}

	public abstract void refresh();

	/**
	 * Find the region containing the point and execute its action,
	 * falling back to the "-" action
	 * @param x
	 * @param y
	 * @return region hit, or null
	 */
	protected LabeledValue findHitRegion(int x, int y) {
		LabeledValue region = null;

		// The first region in iteration order that contains the point wins. Bounds are inclusive:
		// a region at x=0 with width 10 accepts x from 0 to 10. actions must already be
		// registered.
		Iterator it = PromoManager.getInstance().getEventsByClass(LabeledValue.class).iterator();
		while(it.hasNext()){
			region = (LabeledValue)it.next();
			if (x>=region.getX() && x<=region.getX()+region.getWidth() && y>=region.getY() && y<=region.getY()+region.getHeight()){

				HitAction act = actions.get(region.getName());
				if (act==null)
					act = actions.get("-");
				
					
				if (act!=null){
					// The manager is reset before the action runs.
					notifyChanged();
					act.execute(region);
				} 
				
				// The region is returned even when neither its own action nor "-" exists.
				return region;
			}
		}
		return null;
	}
}
