/*
 * SoundLoader with no sounds, handed out as one shared instance created lazily in the inherited
 * instance field.
 */
package com.generic.eyesight;

import com.app.engine.SoundLoader;

import java.util.Random;

public class GameBoard extends SoundLoader{

	/**
	 * An empty array, so getSoundResIds reports no sounds to load.
	 */
	private int[] soundResIds = new int[]{};
	private Random random ;
	
	public static SoundLoader getInstance() {
		if(instance == null) instance = new GameBoard();	
		return instance;
	}
	
	public GameBoard(){
		random = new Random();
	}
	
	@Override
	public int[] getSoundResIds() {
		return soundResIds;
	}
	



}
