/*
 * Live wallpaper service that gives each request a WallpaperEngine bound to itself.
 */
package com.d.acuidade.visual;

import android.service.wallpaper.WallpaperService;

public class AppWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}
}
