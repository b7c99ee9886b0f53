/*
 * Drives one live wallpaper. The constructor builds a SceneState behind a GLThreadManager stored
 * on the service, sets up the EGL config chooser and factories, starts a RenderThread in
 * continuous mode and loads the preferences. Surface, size, visibility and destroy callbacks hand
 * state to that thread by setting its fields under thread.lock and calling notifyAll.
 * onSurfaceDestroyed blocks until the thread reports the surface released. Preferences, wallpaper
 * offsets and touches reach the native scene renderer as numbered parameters and as mouse and key
 * values.
 */
package app.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.dravenex.jni.JniCore;
import com.dravenex.lwp.My3DWallpaperService;

import javax.microedition.khronos.egl.EGL10;

import gl.GLThreadManager;
import scene.SceneRenderer;
import egl.SurfaceFactory;

public final class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final My3DWallpaperService service;
    public SurfaceFactory eglContextFactory;
    public SurfaceFactory eglWindowFactory;
    public RenderThread renderThread;
    public EglConfigChooser eglConfigChooser;

    public WallpaperEngine(My3DWallpaperService service) {
        // Engine is an inner class of WallpaperService, so its constructor is called through the
        // service instance.
        service.super();
        this.service = service;

        // Releases the previous scene
        if (service.renderer != null) {
            System.out.println("arLib: release");
            // Only the service's reference to the earlier scene is dropped here.
            service.renderer = null;
        }

        // Creates the scene and stores it in the service
        My3DWallpaperService context = service.context;
        GLThreadManager renderer = new GLThreadManager(15);
        SceneState scene = new SceneState();
        scene.pixelBuffer = null;
        scene.bufferLength = 0;
        scene.visibleRect = new Rect(0, 0, 0, 0);
        scene.bounds = new Rect(0, 0, 0, 0);
        System.out.println("arLib: create Scene");
        // The SceneRenderer is one shared instance made from the assets on first use; later
        // engines reuse it.
        if (SceneRenderer.instance == null) {
            SceneRenderer.instance = new SceneRenderer(context.getAssets());
        }
        if ((scene.renderer = SceneRenderer.instance) == null) {
            scene.renderer = new SceneRenderer(context.getAssets());
        }
        scene.renderer.enabled = false;
        scene.service = context;
        scene.width = 0;
        scene.height = 0;
        scene.frameRate = 40;
        // RenderThread and the callbacks below cast target back to SceneState.
        renderer.target = scene;
        service.renderer = renderer;

        // Creates GLThread and sets this as renderer
        if (this.renderThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }

        // setEGLConfigChooser
        if (eglConfigChooser == null) {
            EglConfigChooser chooser = new EglConfigChooser();
            // Asks for at least 4 bits per color, no alpha, 16-bit depth and no stencil, ended by
            // EGL_NONE; the fields below record a 5-6-5 RGB target.
            chooser.configSpec = new int[]{EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_ALPHA_SIZE, 0,
                    EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE};
            chooser.value = new int[1];
            chooser.alphaSize = 0;
            chooser.depthSize = 16;
            chooser.stencilSize = 0;
            chooser.redSize = 5;
            chooser.greenSize = 6;
            chooser.blueSize = 5;
            eglConfigChooser = chooser;
        }
        // setEGLContextFactory
        if (eglContextFactory == null) {
            eglContextFactory = new SurfaceFactory(12);
        }
        // setEGLWindowSurfaceFactory
        if (eglWindowFactory == null) {
            eglWindowFactory = new SurfaceFactory(13);
        }

        // Creates the render thread
        renderThread = new RenderThread(service.renderer,
                eglConfigChooser,
                eglContextFactory,
                eglWindowFactory
        );
        // Actual thread starts here
        renderThread.start();
        // Initialize renderThread with rendering mode
        RenderThread thread = this.renderThread;
        // Set under the lock with notifyAll so the just-started thread rechecks its wait
        // condition; mode 1 means continuous drawing.
        synchronized (thread.lock) {
            thread.renderMode = 1;
            thread.lock.notifyAll();
        }

        // Sets preference manager
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // A null key pushes every current setting into the scene once at startup.
        this.onSharedPreferenceChanged(prefs, null);
        setTouchEventsEnabled(true);
    }

    /**
     * Signals exit and joins, so it returns only after renderLoop's finally block has released
     * EGL; if interrupted, it restores the interrupt flag and stops waiting.
     */
    public final void destroyRenderThread() {
        super.onDestroy();

        RenderThread thread = this.renderThread;
        synchronized (thread.lock) {
            thread.exitRequested = true;
            thread.lock.notifyAll();
        }

        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public final void pauseRendering() {
        RenderThread thread = renderThread;

        // Pausing makes the render loop drop its EGL surface the next time it wakes.
        synchronized (thread.lock) {
            thread.paused = true;
            thread.lock.notifyAll();
        }
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
    }

    @Override
    public final void onDestroy() {
        this.destroyRenderThread();
        PreferenceManager.getDefaultSharedPreferences(service).unregisterOnSharedPreferenceChangeListener(this);

        if (service.renderer != null) {
            System.out.println("arLib: destroy");
        }
    }

    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
        super.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);

        GLThreadManager renderer = service.renderer;
        if (renderer != null) {
            SceneState scene = (SceneState) renderer.target;
            System.out.println("arLib: offsetsChanged   xOff: " + xOffset + " yOff: " + yOffset);
            JniCore core = scene.renderer;
            // Parameters 2 and 3 get the offsets, and 0 and 1 get the scene size, which stays 0
            // until the render thread has handled a size change.
            core.setParameter(2, xOffset);
            core.setParameter(3, yOffset);
            core.setParameter(0, scene.width);
            core.setParameter(1, scene.height);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        GLThreadManager renderer = service.renderer;
        if (renderer != null) {
            SceneState scene = (SceneState) renderer.target;
            System.out.println("arLib: sharedPreferenceChanged");
            scene.interactive = sharedPreferences.getBoolean("prInteractive", false);
            scene.use8Bit = sharedPreferences.getBoolean("pr8bit", false);
            // List preferences are stored as strings and parsed here; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            scene.renderType = Integer.valueOf(sharedPreferences.getString("prType", "0"));
            scene.palette = Integer.valueOf(sharedPreferences.getString("prPalette", "2"));
            scene.speed = Integer.valueOf(sharedPreferences.getString("prSpeed", "2"));
            scene.parameterA = Integer.valueOf(sharedPreferences.getString("prParA", "3"));
            scene.parameterB = Integer.valueOf(sharedPreferences.getString("prParB", "0"));
            scene.parameterC = Integer.valueOf(sharedPreferences.getString("prParC", "3"));
            scene.parameterD = Integer.valueOf(sharedPreferences.getString("prParD", "0"));
            JniCore core = scene.renderer;
            // Indexes 4 to 10 follow the order type, palette, speed, then A to D.
            core.setParameter(4, scene.renderType);
            core.setParameter(5, scene.palette);
            core.setParameter(6, scene.speed);
            core.setParameter(7, scene.parameterA);
            core.setParameter(8, scene.parameterB);
            core.setParameter(9, scene.parameterC);
            core.setParameter(10, scene.parameterD);
        }
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
        RenderThread thread = this.renderThread;
        synchronized(thread.lock) {
            thread.width = w;
            thread.height = h;
            // sizeChanged makes the next frame redo the viewport and projection with this size.
            thread.sizeChanged = true;
            thread.lock.notifyAll();
        }
        super.onSurfaceChanged(surfaceHolder, format, w, h);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        Log.d("GLWallpaperService", "onSurfaceCreated()");
        RenderThread thread = this.renderThread;
        // The holder is stored before hasSurface is published, so the thread finds it when it
        // wakes.
        thread.surfaceHolder = surfaceHolder;
        synchronized(thread.lock) {
            thread.hasSurface = true;
            thread.lock.notifyAll();
        }
        super.onSurfaceCreated(surfaceHolder);
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.d("GLWallpaperService", "onSurfaceDestroyed()");
        RenderThread thread = this.renderThread;
        synchronized (thread.lock) {
            thread.hasSurface = false;
            thread.lock.notifyAll();

            // The surface may not be used after this callback returns, so the caller waits until
            // the thread has released it, has died or is exiting; an interrupt restores the flag
            // and the loop keeps waiting.
            while (!thread.surfaceReleased && thread.isAlive() && !thread.exitRequested) {
                try {
                    thread.lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        super.onSurfaceDestroyed(surfaceHolder);
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);

        GLThreadManager renderer = service.renderer;
        if (renderer != null) {
            SceneState scene = (SceneState) renderer.target;
            if (scene.interactive) {
                int action = motionEvent.getAction();
                SceneRenderer core = scene.renderer;
                // Maps screen coordinates to bitmap coordinates
                if (action == MotionEvent.ACTION_DOWN) {
                    float scaleX = (float) core.bitmap.getWidth() / scene.width;
                    float scaleY = (float) core.bitmap.getHeight() / scene.height;
                    float x = motionEvent.getX() * scaleX;
                    float y = motionEvent.getY() * scaleY;
                    core.setXMouse((int) x);
                    core.setYMouse((int) y);
                    // Keys stay at 1 while the finger is down or moving and return to 0 on lift.
                    core.setKeys(1);
                }
                // Moves repeat the down mapping so the position follows the finger.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    float scaleX = (float) core.bitmap.getWidth() / scene.width;
                    float scaleY = (float) core.bitmap.getHeight() / scene.height;
                    float x = motionEvent.getX() * scaleX;
                    float y = motionEvent.getY() * scaleY;
                    core.setXMouse((int) x);
                    core.setYMouse((int) y);
                    core.setKeys(1);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    core.setKeys(0);
                }
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Becoming visible unpauses and requests a frame; hiding pauses, which releases the EGL
        // surface.
        if (visible) {
            RenderThread thread = this.renderThread;
            synchronized (thread.lock) {
                thread.paused = false;
                thread.renderRequested = true;
                thread.lock.notifyAll();
            }
        } else {
            this.pauseRendering();
        }

        super.onVisibilityChanged(visible);
    }
}
