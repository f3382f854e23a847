package com.app.touch.easing;

import com.app.model.callback.AnimationCallback;
import com.promo.sdk.event.action.impl.UnregisterAction;
import com.app.touch.animation.BaseAnimation;

public class FlashAnimation extends BaseAnimation {

	private static final AnimationCallback unregisterCallback = new UnregisterAction();
	
	
	@Override
	public BaseAnimation init(Object... args){
		// Only args[0], the listener, is used. The unregister callback is shared by all instances.
		return super.init(args[0], unregisterCallback, 0, 0, 0);
	}	
	
	@Override
	public void recycle(){
		super.recycle();
		// Unregister fires immediately after super.recycle returns this animation to the pool, not
		// when frames run out.
		unregisterCallback.onFinish(super.getListener(), null);
	}
	
	@Override
	public Object getValue(){
		// Always 0f.
		return 0f;
	}	
	
}
