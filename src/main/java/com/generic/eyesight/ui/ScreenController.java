/*
 * A lazily created singleton that owns the GameScreen and registers two named HitActions on it.
 * Each finished touch becomes a hit-region lookup at its release point, and refresh puts the
 * screen back on the main menu.
 */
package com.generic.eyesight.ui;

import com.app.touch.HitAction;
import com.app.touch.TouchRegionHandler;
import com.generic.eyesight.GameScreen;
import com.promo.sdk.event.LabeledValue;

/**
 * Holds the GameScreen and handles the screen's touches: a tap on a scene's button runs the
 * action named after the scene that it leads to.
 */
public class ScreenController extends TouchRegionHandler {

	private static ScreenController instance;

	private final GameScreen screen;

	private ScreenController() {
		screen = new GameScreen();
		// The two names are the keys that touched buttons are matched against; each action only
		// forwards to handler.startGame or handler.showMainMenu.
		registerActions(new HitAction("BEGIN_ACTION", screen) {
			@Override
			public void execute(LabeledValue region) {
				handler.startGame();
			}
		}, new HitAction("MAIN_MENU_ACTION", screen) {
			@Override
			public void execute(LabeledValue region) {
				handler.showMainMenu();
			}
		});
	}

	public static ScreenController getInstance() {
		if (instance == null) {
			instance = new ScreenController();
		}
		return instance;
	}

	public TouchRegionHandler getTouchRegionHandler() {
		return this;
	}

	@Override
	public void onTouchUp(int x, int y) {
		findHitRegion(x, y);
	}

	/**
	 * Shows the main menu.
	 */
	@Override
	public void refresh() {
		// When BaseActivity's refresh call during onCreate reaches this controller, the main menu
		// becomes the first scene shown.
		screen.showMainMenu();
	}
}
