/*
 * createSurface must run before start, because start uses the egl, eglDisplay, eglConfig and
 * eglContext that createSurface sets. start may be called again with a new holder: it unbinds and
 * destroys the previous window surface before making the next one current. finish destroys the
 * context and terminates the display but leaves eglSurface as it is. The EGL work is split between
 * configChooser, which picks the config, and the two SurfaceFactory fields, which handle the
 * context and window surfaces.
 */
package app.wallpaper;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import egl.SurfaceFactory;

/**
 * createSurface sets up the display, config and context; start makes a window surface for the
 * holder current and returns the GL; finish frees the context and the display.
 */
public final class EglHelper {
    public static int count;
    public int id;
    public EglConfigChooser configChooser;
    public SurfaceFactory contextFactory;
    public SurfaceFactory windowSurfaceFactory;
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;
    public EGLConfig eglConfig;
    public EGLContext eglContext;

    public final void createSurface() {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        egl = egl10;
        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The two-element array receives the major and minor EGL version, and neither is kept.
        if (display == EGL10.EGL_NO_DISPLAY || !egl10.eglInitialize(display, new int[2])) {
            throw new RuntimeException("eglInitialize failed: " + egl10.eglGetError());
        }
        eglDisplay = display;
        eglConfig = configChooser.chooseConfig(egl10, display);
        // A context kept over a pause is reused when the surface comes back.
        if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
            eglContext = contextFactory.createContext(egl10, display, eglConfig);
            if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
                throw new RuntimeException("eglCreateContext failed: " + egl10.eglGetError());
            }
        }
        // Clearing this after a new display is set up stops start from destroying a surface that
        // belongs to an earlier display.
        eglSurface = null;
    }

    public final Object start(SurfaceHolder holder) {
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            // The surface is unbound from this thread before it is destroyed, so it is not still
            // current when freed.
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            windowSurfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
        }
        EGLSurface surface = windowSurfaceFactory.createWindowSurface(egl, eglDisplay, eglConfig, holder);
        if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateWindowSurface failed: " + egl.eglGetError());
        }
        // The surface is stored before eglMakeCurrent, so if make-current fails, the next start
        // still finds this surface and destroys it.
        eglSurface = surface;
        if (!egl.eglMakeCurrent(eglDisplay, surface, surface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed: " + egl.eglGetError());
        }
        // The GL is returned as Object, so callers cast it to the GL interface they need.
        return eglContext.getGL();
    }

    public final void finish() {
        // The context is destroyed before eglTerminate runs. If destroyContext throws, eglContext
        // and eglDisplay both stay set.
        if (eglContext != null) {
            contextFactory.destroyContext(egl, eglDisplay, eglContext);
            eglContext = null;
        }
        if (eglDisplay != null) {
            egl.eglTerminate(eglDisplay);
            eglDisplay = null;
        }
    }
}
