/*
 * Runs the GL drawing loop on its own thread. Engine callbacks change the flags, size and render
 * mode under the lock monitor and call notifyAll. renderLoop waits on that monitor until a
 * surface, a ready EGL surface, a nonzero size and a due frame coincide. It then draws outside the
 * lock: it restarts EGL when needed, reapplies GL state and projection, draws and swaps. Any exit
 * from the loop releases the surface and finishes EGL.
 */
package app.wallpaper;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

import gl.GLThreadManager;
import egl.SurfaceFactory;

// Renders scene independently from UI thread
public final class RenderThread extends Thread {
    public boolean paused;
    public boolean hasSurface;
    public boolean surfaceReleased;
    public boolean eglReady;
    public final GLThreadManager lock; // For synchronization of the locking flags above
    public RenderThread ownerThread; // thread that has GL context
    public EglHelper eglHelper;
    public boolean sizeChanged;
    public boolean exitRequested;
    public int width;
    public int height;
    public boolean renderRequested;
    public int renderMode;
    public SurfaceHolder surfaceHolder;

    public final GLThreadManager renderer;
    public final EglConfigChooser configChooser;
    public final SurfaceFactory contextFactory;
    public final SurfaceFactory windowSurfaceFactory;

    /**
     * Starts with sizeChanged, renderRequested and continuous mode set, so the first frame draws
     * as soon as a surface and a nonzero size arrive.
     */
    public RenderThread(GLThreadManager glThreadManager, EglConfigChooser chooser, SurfaceFactory contextFactory, SurfaceFactory windowFactory) {
        lock = new GLThreadManager(this, 14);
        sizeChanged = true;
        exitRequested = false;
        width = 0;
        height = 0;
        renderRequested = true;
        renderMode = 1;
        renderer = glThreadManager;
        configChooser = chooser;
        this.contextFactory = contextFactory;
        windowSurfaceFactory = windowFactory;
    }

    public final void renderLoop() throws InterruptedException {
        EglHelper egl = new EglHelper();
        egl.id = ++EglHelper.count;
        egl.configChooser = configChooser;
        egl.contextFactory = contextFactory;
        egl.windowSurfaceFactory = windowSurfaceFactory;
        eglHelper = egl;

        try {
            GL10 gl = null;
            // These are per-thread flags: the local sizeChanged shadows the field, which only
            // carries the engine's request, and tracks whether this thread still owes a viewport
            // setup.
            boolean createEglSurface = true;
            boolean sizeChanged = true;

            while(!isExitRequested()) {
                boolean createEglContext;
                boolean changed;
                int w;
                int h;

                // Waits until a surface is available and a frame should be drawn
                synchronized(lock) {
                    createEglContext = false;
                    while(true) {
                        // While paused, the surface is dropped each time the thread wakes;
                        // releaseEglSurface does nothing once eglReady is false.
                        if (paused) {
                            releaseEglSurface();
                        }

                        if (!hasSurface) {
                            // Reports the release once, waking onSurfaceDestroyed, which blocks
                            // until surfaceReleased turns true.
                            if (!surfaceReleased) {
                                releaseEglSurface();
                                surfaceReleased = true;
                                lock.notifyAll();
                            }
                        } else if (!eglReady && lock.tryAcquireEglContext(this)) {
                            eglReady = true;
                            eglHelper.createSurface();
                            renderRequested = true;
                            createEglContext = true;
                        }

                        if (exitRequested) {
                            return;
                        }

                        // renderMode 1 renders continuously
                        if (!paused && hasSurface && eglReady && width > 0 && height > 0 && (renderRequested || renderMode == 1)) {
                            w = width;
                            h = height;
                            changed = this.sizeChanged;
                            this.sizeChanged = false;
                            renderRequested = false;
                            // A new surface arriving after a release clears the flag, wakes
                            // waiters and forces eglHelper.start to run again.
                            if (hasSurface && surfaceReleased) {
                                surfaceReleased = false;
                                lock.notifyAll();
                                changed = true;
                            }
                            break;
                        }

                        // wait releases the monitor, and every notifyAll from the engine makes the
                        // loop recheck all conditions.
                        lock.wait();
                    }
                }

                if (createEglContext) {
                    createEglSurface = true;
                    changed = true;
                }

                if (changed) {
                    // start binds EGL to the holder's surface and returns the GL object used for
                    // the rest of the pass; a restart always redoes the viewport.
                    gl = (GL10) eglHelper.start(surfaceHolder);
                    sizeChanged = true;
                }

                if (createEglSurface) {
                    System.out.println("arLib: surfaceCreated");
                    // Sets fixed state for flat textured drawing: an opaque black clear, 2D
                    // textures on, and depth test, culling, dithering and alpha test off.
                    gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                    gl.glShadeModel(GL10.GL_SMOOTH);
                    gl.glDisable(GL10.GL_DITHER);
                    gl.glDisable(GL10.GL_CULL_FACE);
                    gl.glDisable(GL10.GL_DEPTH_TEST);
                    gl.glDisable(GL10.GL_ALPHA_TEST);
                    gl.glEnable(GL10.GL_TEXTURE_2D);
                    gl.glDisable(GL10.GL_BLEND);
                    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    createEglSurface = false;
                }

                if (sizeChanged) {
                    SceneState scene = (SceneState) renderer.target;
                    System.out.println("arLib: surfaceChanged");
                    scene.width = w;
                    scene.height = h;
                    gl.glViewport(0, 0, w, h);
                    gl.glMatrixMode(GL10.GL_PROJECTION);
                    gl.glLoadIdentity();
                    // Top and bottom are swapped so y grows downward: with w 1080 and h 1920,
                    // (0,0) is the top-left pixel and (1080,1920) the bottom-right.
                    gl.glOrthof(0.0F, w, h, 0.0F, -1.0F, 1.0F);
                    gl.glMatrixMode(GL10.GL_MODELVIEW);
                    gl.glLoadIdentity();
                    sizeChanged = false;
                }

                if (w > 0 && h > 0) {
                    renderer.drawFrame(gl);
                    eglHelper.egl.eglSwapBuffers(eglHelper.eglDisplay, eglHelper.eglSurface);
                    eglHelper.egl.eglGetError();
                }
            }

        } finally {
            // Runs on return, exception or interruption, under the lock like every other release.
            synchronized(lock) {
                releaseEglSurface();
                eglHelper.finish();
            }
        }
    }

    public final boolean isExitRequested() {
        boolean exit;
        synchronized(lock) {
            exit = exitRequested;
        }

        return exit;
    }

    public final void releaseEglSurface() {
        // Acts only while a surface is live: it unbinds the context before destroying the surface,
        // then clears ownerThread on lock.target if it points at this thread.
        if (eglReady) {
            eglReady = false;

            if (eglHelper.eglSurface != null && eglHelper.eglSurface != EGL10.EGL_NO_SURFACE) {
                eglHelper.egl.eglMakeCurrent(eglHelper.eglDisplay,
                        EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_CONTEXT
                );
                eglHelper.egl.eglDestroySurface(eglHelper.eglDisplay, eglHelper.eglSurface);
                eglHelper.eglSurface = null;
            }

            synchronized (lock) {
                RenderThread renderThread = (RenderThread) lock.target;
                if (renderThread.ownerThread == this) {
                    renderThread.ownerThread = null;
                }
                lock.notifyAll();
            }
        }
    }

    @Override
    public final void run() {
        this.setName("GLThread " + this.getId());

        try {
            this.renderLoop();
        } catch (InterruptedException e) {
        } finally {
            lock.threadExiting(this);
        }
    }
}
