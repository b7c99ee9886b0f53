package com.google.android.gles_jni;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU and its EGL driver, which this machine does not have; it takes the place
 * of the platform's EGL implementation, which EGLContext.getEGL() hands out. A plain software
 * EGL10/GL10: two configs (8-8-8-8 and 5-6-5, both with depth 16), window surfaces that are
 * counted, textures kept as the bytes uploaded, and on each glDrawArrays the bound texture kept
 * as the frame drawn. Nothing is rasterised. get() reads back what was drawn.
 */
public class EGLImpl implements EGL10, Supplier<Map<String, Object>> {
    private static final EGLDisplay DISPLAY = new EGLDisplay() {};
    private static final Map<EGLConfig, int[]> CONFIGS = new HashMap<>();
    // EGL_BLUE_SIZE, GREEN, RED, DEPTH, STENCIL follow each other: their places in a config's sizes.
    private static final int[] ORDER = {2, 1, 0, 4, 5};

    static {
        // red, green, blue, alpha, depth, stencil
        CONFIGS.put(new EGLConfig() {}, new int[] {8, 8, 8, 8, 16, 0});
        CONFIGS.put(new EGLConfig() {}, new int[] {5, 6, 5, 0, 16, 0});
    }

    private final Map<Integer, byte[]> textures = new HashMap<>();
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> gl(method.getName(), args));
    private int nextTexture = 1;
    private int boundTexture;
    private int framesDrawn;
    private int swaps;
    private int windowSurfaces;
    private int lastUploadBytes;
    private byte[] lastFrame;

    @Override
    public synchronized Map<String, Object> get() {
        Map<String, Object> state = new HashMap<>();
        state.put("framesDrawn", framesDrawn);
        state.put("swaps", swaps);
        state.put("windowSurfaces", windowSurfaces);
        state.put("lastUploadBytes", lastUploadBytes);
        state.put("lastFrame", lastFrame);
        return state;
    }

    private synchronized Object gl(String name, Object[] a) {
        switch (name) {
            case "glGenTextures":
                for (int i = 0; i < (Integer) a[0]; i++) {
                    ((int[]) a[1])[(Integer) a[2] + i] = nextTexture++;
                }
                break;
            case "glBindTexture":
                boundTexture = (Integer) a[1];
                break;
            case "glTexImage2D":
            case "glTexSubImage2D":
                ByteBuffer pixels = ((ByteBuffer) a[a.length - 1]).duplicate();
                byte[] copy = new byte[pixels.remaining()];
                pixels.get(copy);
                textures.put(boundTexture, copy);
                lastUploadBytes = copy.length;
                break;
            case "glDrawArrays":
                lastFrame = textures.get(boundTexture);
                framesDrawn++;
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] spec, EGLConfig[] configs, int size, int[] count) {
        if (configs != null) {
            // The requested spec is ignored: real EGL returns only configs that match it, but here
            // both configs come back for any request, in HashMap order.
            System.arraycopy(CONFIGS.keySet().toArray(new EGLConfig[0]), 0, configs, 0, Math.min(size, CONFIGS.size()));
        }
        count[0] = configs == null ? CONFIGS.size() : Math.min(size, CONFIGS.size());
        return true;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        int[] sizes = CONFIGS.get(config);
        int index = attribute - EGL_BLUE_SIZE;
        value[0] = attribute == EGL_ALPHA_SIZE ? sizes[3] : index >= 0 && index < ORDER.length ? sizes[ORDER[index]] : 0;
        return true;
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        return eglChooseConfig(display, null, configs, size, count);
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes) {
        return new EGLContext() {
            @Override
            public GL getGL() {
                return gl;
            }
        };
    }

    /**
     * The window object is neither checked nor used, whereas real EGL rejects a window that is not
     * a valid native surface.
     */
    @Override
    public synchronized EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes) {
        windowSurfaces++;
        return new EGLSurface() {};
    }

    @Override
    public synchronized boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        windowSurfaces--;
        return true;
    }

    @Override
    public synchronized boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        swaps++;
        return true;
    }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return DISPLAY;
    }

    @Override
    public int eglGetError() {
        // Always EGL_SUCCESS; a real driver reports the last error of the calling thread.
        return EGL_SUCCESS;
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] version) {
        // A real driver reports its own version; this always gives 1.0.
        version[0] = 1;
        version[1] = 0;
        return true;
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        // Binds nothing: eglGetCurrentContext still gives EGL_NO_CONTEXT afterwards, where real
        // EGL gives the context just made current.
        return true;
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    // Not used by this app: pbuffers, pixmaps, queries and waits.
    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) {
        return false;
    }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attributes) {
        return EGL_NO_SURFACE;
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attributes) {
        return EGL_NO_SURFACE;
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        return EGL_NO_CONTEXT;
    }

    @Override
    public EGLDisplay eglGetCurrentDisplay() {
        return DISPLAY;
    }

    @Override
    public EGLSurface eglGetCurrentSurface(int readDraw) {
        return EGL_NO_SURFACE;
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        return false;
    }

    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        // Real EGL gives vendor, version or extension strings; this gives an empty one for every
        // name.
        return "";
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        return false;
    }

    @Override
    public boolean eglReleaseThread() {
        return true;
    }

    @Override
    public boolean eglWaitGL() {
        return true;
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
