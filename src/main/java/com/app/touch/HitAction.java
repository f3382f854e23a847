package com.app.touch;

import com.app.ActionHandler;
import com.promo.sdk.event.LabeledValue;

/**
 * An action run when a touch region with the same name is hit. The name is its key in
 * TouchRegionHandler's action map.
 */
public abstract class HitAction {
	
	private String name;
	
	/**
	 * May be null, as PromoAction passes null.
	 */
	protected ActionHandler handler;

	/**
	 * Constructor
	 * @param name
	 * @param act
	 */
	public HitAction(String name, ActionHandler act) {
		this.name = name;
		this.handler = act;
	}

	
	/**
	 * Execute action
	 */
	public abstract void execute(LabeledValue region);


	/**
	 * Get name of Hit Action
	 * @return
	 */
	public String getName() {
		return name;
	}
}
