/*
 * Callbacks for starting the game and for going back to the main menu.
 */
package com.app;

/**
 * What the scenes' HitActions run.
 */
public interface ActionHandler {

	public void startGame();

	public void showMainMenu();
}
