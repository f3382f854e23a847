/*
 * Wallpaper engine that only keeps its owning service; service.super() is needed because Engine is
 * an inner class of WallpaperService.
 */
package com.d.acuidade.visual;

import android.service.wallpaper.WallpaperService;

class WallpaperEngine extends WallpaperService.Engine {

    final AppWallpaperService service;

    WallpaperEngine(AppWallpaperService service) {
        service.super();
        this.service = service;
    }

}
