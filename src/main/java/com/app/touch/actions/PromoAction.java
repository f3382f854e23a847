/*
 * Global hit action that region handlers register alongside their own actions: it opens the promo
 * link when the network is available, or else shows a long no-network toast.
 */
package com.app.touch.actions;

import android.widget.Toast;

import com.app.engine.ReminderPrompt;
import com.app.engine.PromoManager;
import com.app.engine.PromoUtil;
import com.promo.sdk.data.HandlerRegistry;
import com.promo.sdk.event.LabeledValue;
import com.app.touch.HitAction;

public class PromoAction extends HitAction {

	/**
	 * Constructor
	 */
	public PromoAction() {
		// No handler is passed, so execute relies only on static utilities and the manager's
		// context.
		super("PROMO_ACTION", null);
	}
	
	@Override
	public void execute(LabeledValue region) {
		if (PromoUtil.isNetworkAvailable()){
			PromoUtil.openPromoLink();
		} else {
			// notify user
			Toast.makeText(PromoManager.getInstance().getContext(), 
					HandlerRegistry.getInstance()
							.getHandler(3).
							getString(ReminderPrompt.NO_NETWORK_LABEL),

					Toast.LENGTH_LONG).show();			
		}
	}

}
