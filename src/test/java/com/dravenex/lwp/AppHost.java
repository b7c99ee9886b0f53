/*
 * Three parts run in sequence in one Robolectric method: MainActivity, then the settings activity,
 * then the wallpaper engine sampled over five frames before it is hidden and destroyed. Nothing is
 * asserted; each step prints a line to standard output. Frame data comes from the same counter map
 * the engine test reads through EGLContext.getEGL.
 */
package com.dravenex.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.wallpaper.WallpaperEngine;

/**
 * Starts the app with Robolectric as its host and prints what it does; not a test (the README's
 * start command runs it). The host's part only: launch, open the settings, run the wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @SuppressWarnings("unchecked")
    private static Map<String, Object> gpu() {
        return ((Supplier<Map<String, Object>>) EGLContext.getEGL()).get();
    }

    @Test
    public void start() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records activity starts instead of performing them, so this returns the
        // picker intent that MainActivity sent.
        Intent picker = shadowOf(main).getNextStartedActivity();
        System.out.println("MainActivity started " + picker.getAction() + " for "
                + picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT) + "; finishing: " + main.isFinishing());

        MyPreferencesActivity settings = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        // Idling the main looper runs posted work, such as consent results and loadAds, before the
        // menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Display options are printed as the raw bit mask.
        System.out.println("MyPreferencesActivity action bar options: " + settings.getActionBar().getDisplayOptions());
        Menu menu = shadowOf(settings).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            System.out.println("  menu item: " + item.getTitle() + (item.isVisible() ? "" : " (hidden)"));
        }

        My3DWallpaperService service = Robolectric.setupService(My3DWallpaperService.class);
        WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 4, 720, 1280);
        engine.onVisibilityChanged(true);
        System.out.println("Wallpaper engine visible on a 720x1280 surface");
        for (int shown = 0; shown < 5; shown++) {
            // Each sample is 250 ms of scene time after the previous one.
            ShadowSystemClock.advanceBy(Duration.ofMillis(250));
            // The loop waits until two further frames have been drawn, checking every 5 ms.
            int target = (Integer) gpu().get("framesDrawn") + 2;
            while ((Integer) gpu().get("framesDrawn") < target) {
                Thread.sleep(5);
            }
            Map<String, Object> state = gpu();
            byte[] frame = (byte[]) state.get("lastFrame");
            StringBuilder sample = new StringBuilder();
            // The three pixel indices are 0, 128 × 256 + 128 = 32896 and 255 × 256 + 255 = 65535.
            // Each is multiplied by 4 to get a byte offset.
            for (int p : new int[] {0, 128 * 256 + 128, 255 * 256 + 255}) {
                // All four bytes of each pixel are printed in hex, including the fourth byte that
                // the engine test's pixel helper leaves out.
                sample.append(String.format(" %02x%02x%02x%02x", frame[p * 4], frame[p * 4 + 1], frame[p * 4 + 2], frame[p * 4 + 3]));
            }
            System.out.println("  frame " + state.get("framesDrawn") + ": texture " + state.get("lastUploadBytes")
                    + " bytes, swaps " + state.get("swaps") + ", bytes of pixels (0,0) (128,128) (255,255):" + sample);
        }
        engine.onVisibilityChanged(false);
        // The pause gives the render thread time to release its window surface before the count is
        // printed.
        Thread.sleep(100);
        System.out.println("Hidden: window surfaces " + gpu().get("windowSurfaces") + ", frames " + gpu().get("framesDrawn"));
        // The surface is destroyed before onDestroy, in the same order the engine test uses.
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
        System.out.println("Destroyed: render thread alive " + engine.renderThread.isAlive());
    }
}
