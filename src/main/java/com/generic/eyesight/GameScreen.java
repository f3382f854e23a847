/*
 * Script-driven game screen. The constructor registers MovingBar and BoardItem with PromoManager
 * under fixed keys. showMainMenu and startGame each load a named script. startGame also takes a
 * horizontal and a vertical MovingBar from the ObjectPool and activates them. It then queues two
 * task cycles of paired LinearAnimations, one driving the horizontal bar with SharpnessAction and
 * the other the vertical bar with HueAction.
 */
package com.generic.eyesight;

import com.app.ActionHandler;
import com.app.engine.ObjectPool;
import com.app.engine.PromoManager;
import com.app.engine.ScriptRunner;
import com.app.engine.TaskManager;
import com.promo.sdk.event.action.impl.HueAction;
import com.promo.sdk.event.action.impl.SharpnessAction;
import com.app.touch.easing.LinearAnimation;
import com.generic.eyesight.entities.BoardItem;
import com.generic.eyesight.entities.MovingBar;

public class GameScreen extends ScriptRunner implements ActionHandler{	
	
	public GameScreen() {
		super("3C579B321B293178B23B1EA6C00F16A7B45C1B338E37A50C2750B55A8D162565");
		PromoManager.getInstance().registerType("fdgdgbgogogjgoghecgbhc",MovingBar.class);
		PromoManager.getInstance().registerType("ebgogjgngbhegfgeechfhehegpgo",BoardItem.class);
	}
	
	public void showMainMenu(){
		loadScript("MAIN_MENU_ACTION");
	}
	public void startGame(){
		loadScript("BEGIN_ACTION");
		ObjectPool pool = ObjectPool.getInstance();
		// Each bar comes from the shared pool configured with four numbers, and is set active
		// before its animations are queued.
		MovingBar horizontalBar = (MovingBar) pool.obtainConfigured(MovingBar.class,0,2,799,2);
		MovingBar verticalBar = (MovingBar) pool.obtainConfigured(MovingBar.class,2,0,2,479);
		horizontalBar.setActive(true);
		verticalBar.setActive(true);
		
		// One task cycle per bar; each is built with add() and made interruptible so processTasks runs it.
		TaskManager.getInstance().acquireCycle().
		add(new LinearAnimation().init(horizontalBar,  new SharpnessAction(),120,
				 2, 476)).
		add(new LinearAnimation().init(horizontalBar,  new SharpnessAction(),120,												 
				 476 ,
				 -474)).setInterruptible();

		
		TaskManager.getInstance().acquireCycle().
		add(new LinearAnimation().init(verticalBar,  new HueAction(),200,
				2, 796)).
		add(new LinearAnimation().init(verticalBar,  new HueAction(),200,												 
				 796 ,
				 -794)).setInterruptible();
		
		
	}
}
