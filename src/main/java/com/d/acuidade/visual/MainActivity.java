/*
 * Wires app pieces into BaseActivity: ads through e_2.a, exit by finishing, sounds from the
 * GameBoard singleton and touch handling from ScreenController's region handler.
 */
package com.d.acuidade.visual;

import com.app.engine.SoundLoader;
import com.app.engine.activity.BaseActivity;
import com.app.touch.TouchRegionHandler;
import com.appbrain.e_2;
import com.generic.eyesight.GameBoard;
import com.generic.eyesight.ui.ScreenController;

public class MainActivity extends BaseActivity{
	
	@Override
	public void showAds() {
		e_2.a(this);
	}
	
	@Override
	public void exitApp() {
		this.finish();
	}
	
	@Override
	public SoundLoader getSoundLoader() {
		return GameBoard.getInstance();
	}
	@Override
	public TouchRegionHandler getTouchRegionHandler() {
		return ScreenController.getInstance().getTouchRegionHandler();
		
	}
}
