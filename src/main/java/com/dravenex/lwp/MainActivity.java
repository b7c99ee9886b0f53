/*
 * Opens the system live-wallpaper picker with this package's My3DWallpaperService preselected,
 * then finishes at once, so the activity is only a launcher for that picker.
 */
package com.dravenex.lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/***********************************
 * My 3D dynamic Wallpaper         *
 * Main Activity class             *
 *                                 *
 ***********************************/

public class MainActivity extends Activity {
    public final String serviceClassName = "com.dravenex.lwp.My3DWallpaperService";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        Intent intent = new Intent();
        // The component pairs this app's package with the fixed service class name given in
        // serviceClassName.
        ComponentName componentName = new ComponentName(getPackageName(), serviceClassName);

        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);

        startActivity(intent);
        // finish right after startActivity keeps this activity off the back stack, so leaving the
        // picker does not return here.
        finish();
    }
}
