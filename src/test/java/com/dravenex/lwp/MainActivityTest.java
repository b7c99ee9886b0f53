/*
 * There is one test. On setup, MainActivity must start ACTION_CHANGE_LIVE_WALLPAPER naming
 * My3DWallpaperService in com.dravenex.lwp, and then finish. Robolectric records the started
 * intent instead of launching it, so the test reads that intent back.
 */
package com.dravenex.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensTheLiveWallpaperPickerAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        // The service must be named by this exact package and class, so renaming either breaks the
        // picker request.
        assertEquals(new ComponentName("com.dravenex.lwp", "com.dravenex.lwp.My3DWallpaperService"),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(activity.isFinishing());
    }
}
