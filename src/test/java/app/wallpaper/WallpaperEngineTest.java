/*
 * Each test starts a real engine on a visible 720x1280 surface. The engine's render thread runs on
 * its own, so tests poll counters with a timeout instead of stepping the looper. The counters come
 * from the EGL object that EGLContext.getEGL returns here, which also acts as a Supplier of a
 * state map. Frames are compared as the raw bytes of the 256x256 texture. destroyEngine skips
 * onDestroy when the thread has already ended, as it has after surfaceLossAndDestroyEndTheThread.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLContext;

import com.dravenex.lwp.My3DWallpaperService;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;


@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest {
    private My3DWallpaperService service;
    private WallpaperEngine engine;

    @Before
    public void startEngine() {
        service = Robolectric.setupService(My3DWallpaperService.class);
        engine = (WallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // The arguments are pixel format 4 and a 720x1280 surface; touch coordinates below are in
        // this size.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 4, 720, 1280);
        engine.onVisibilityChanged(true);
    }

    @After
    public void destroyEngine() {
        if (engine.renderThread.isAlive()) {
            engine.onDestroy();
        }
    }

    /** What the GPU stand-in has drawn so far. */
    @SuppressWarnings("unchecked")
    static int gpu(String key) {
        // The EGL object in this environment also implements Supplier. Its map holds keys such as
        // framesDrawn, windowSurfaces, lastUploadBytes and lastFrame.
        return (Integer) ((Supplier<Map<String, Object>>) EGLContext.getEGL()).get().get(key);
    }

    @SuppressWarnings("unchecked")
    static byte[] lastFrame() {
        return (byte[]) ((Supplier<Map<String, Object>>) EGLContext.getEGL()).get().get("lastFrame");
    }

    private static void await(BooleanSupplier condition) {
        // After a 10 second deadline the assertion fails the test instead of letting it spin
        // forever.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.yield();
        }
    }

    /** The frame drawn after the next few have gone by. */
    private static byte[] nextFrame() {
        // The test waits three more frames, not one, so that any frame already begun before a
        // change has gone by.
        int target = gpu("framesDrawn") + 3;
        await(() -> gpu("framesDrawn") >= target);
        return lastFrame();
    }

    private static int pixel(byte[] frame, int x, int y) {
        // Pixels are stored row by row, 256 wide, 4 bytes each. For example, (192,128) starts at
        // (128 × 256 + 192) × 4 = 131840. The fourth byte is left out of the result.
        int i = (y * 256 + x) * 4;
        return ((frame[i] & 0xFF) << 16) | ((frame[i + 1] & 0xFF) << 8) | (frame[i + 2] & 0xFF);
    }

    @Test
    public void drawsChangingFramesFromTheNativeCore() {
        byte[] first = nextFrame();
        // 262144 bytes is the full 256 × 256 × 4 bitmap.
        assertEquals(262144, gpu("lastUploadBytes"));
        assertEquals(1, gpu("windowSurfaces"));
        // drawFrame passes SystemClock.uptimeMillis to the scene, so moving Robolectric's clock
        // moves the scene's time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(700));
        assertFalse(Arrays.equals(first, nextFrame()));
    }

    @Test
    public void settingsChangeThePicture() {
        byte[] before = nextFrame();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        // commit writes synchronously, so the setting is stored before nextFrame starts counting.
        prefs.edit().putString("prPalette", "0").commit();
        byte[] otherPalette = nextFrame();
        assertFalse(Arrays.equals(before, otherPalette));
        prefs.edit().putString("prType", "3").commit();
        assertFalse(Arrays.equals(otherPalette, nextFrame()));
    }

    @Test
    public void offsetsReachTheCore() {
        byte[] before = nextFrame();
        // The arguments are an x offset of 0.5, a step of 0.25 and x pixels of -540; y is
        // unchanged.
        engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -540, 0);
        assertFalse(Arrays.equals(before, nextFrame()));
    }

    @Test
    public void touchMovesTheMouseOnlyWhenInteractive() {
        nextFrame();
        // Screen x = 540 of 720 maps to texture x = 540 / 720 × 256 = 192, and y = 640 of 1280
        // maps to 128. With interactive off, that pixel must not turn white.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 640, 0));
        assertNotEquals(0xFFFFFF, pixel(nextFrame(), 192, 128));

        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("prInteractive", true).commit();
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 640, 0));
        assertEquals(0xFFFFFF, pixel(nextFrame(), 192, 128));
        // Moving to x = 360 maps to 360 / 720 × 256 = 128, so the white mark moves from (192,128)
        // to (128,128).
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 360, 640, 0));
        byte[] moved = nextFrame();
        assertEquals(0xFFFFFF, pixel(moved, 128, 128));
        assertNotEquals(0xFFFFFF, pixel(moved, 192, 128));
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 360, 640, 0));
        // After ACTION_UP the mark is gone from its last position.
        assertNotEquals(0xFFFFFF, pixel(nextFrame(), 128, 128));
    }

    @Test
    public void pauseReleasesTheSurfaceAndResumeDrawsAgain() throws InterruptedException {
        nextFrame();
        engine.onVisibilityChanged(false);
        // Hiding the engine releases its window surface. The 200 ms sleep then checks that no
        // frames are drawn while hidden.
        await(() -> gpu("windowSurfaces") == 0);
        int frames = gpu("framesDrawn");
        Thread.sleep(200);
        assertEquals(frames, gpu("framesDrawn"));
        engine.onVisibilityChanged(true);
        nextFrame();
        assertEquals(1, gpu("windowSurfaces"));
    }

    @Test
    public void surfaceLossAndDestroyEndTheThread() throws InterruptedException {
        nextFrame();
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        // No wait is needed: the surface count is already 0 when onSurfaceDestroyed returns.
        assertEquals(0, gpu("windowSurfaces"));
        engine.onDestroy();
        // onDestroy returns only after the render thread has ended.
        assertFalse(engine.renderThread.isAlive());
    }
}
