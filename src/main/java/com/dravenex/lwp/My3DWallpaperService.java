/*
 * The system calls onCreateEngine once for each wallpaper instance, and each call returns a new
 * WallpaperEngine that is given this service through context.
 */
package com.dravenex.lwp;

import gl.GLThreadManager;

import app.wallpaper.WallpaperEngine;

import android.service.wallpaper.WallpaperService;

/*********************************
 * My 3D dynamic Wallpaper       *
 * Wallpaper Service class       *
 *                               *
 *********************************/

public class My3DWallpaperService extends WallpaperService {
       public final My3DWallpaperService context = this;
	   public GLThreadManager renderer;

       @Override
       public final WallpaperService.Engine onCreateEngine() {
             return new WallpaperEngine(context);
       }
}
