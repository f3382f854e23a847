/*
 * Base class for sound loading. init stores the activity and calls loadSounds, which loads every
 * resource id the subclass returns into a new SoundPool (up to 8 simultaneous streams on the music
 * stream) and maps each resource id to the sound id SoundPool returns. release frees that pool, so
 * loadSounds must have run first.
 */
package com.app.engine;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public abstract class SoundLoader {

	private Activity activity;

	private SoundPool soundPool;

	private HashMap soundIds;

	private boolean enabled = true;

	protected static SoundLoader instance;

	protected SoundLoader() {
		super();
	}

	public void init(Activity activity) {
		this.activity = activity;
		loadSounds();
	}

	public abstract int[] getSoundResIds();

	public void loadSounds() {
		int soundResIds[] = getSoundResIds();
		soundIds = new HashMap();
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		for (int resourceId : soundResIds) {
			soundIds.put(resourceId, soundPool.load(activity, resourceId, 1));
		}
	}

	public void release() {
		soundPool.release();
	}
}
