/*
 * Each method is a thin wrapper over one EGL10 call. kind is stored but no method reads it, so any
 * instance can do either job. Both create calls pass a null attribute list, so EGL defaults apply,
 * and the context is made with EGL_NO_CONTEXT as its share context.
 */
package egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** Kind 12 creates and destroys EGL contexts, kind 13 window surfaces. */
public final class SurfaceFactory {
    public final int kind;

    public SurfaceFactory(int kind) {
        this.kind = kind;
    }

    public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
    }

    public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        // Only a failed context destroy throws; destroySurface ignores the result EGL returns.
        if (!egl.eglDestroyContext(display, context)) {
            throw new RuntimeException("eglDestroyContext failed: " + egl.eglGetError());
        }
    }

    public final EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
    }

    public final void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
