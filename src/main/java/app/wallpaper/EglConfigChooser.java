/*
 * chooseConfig calls eglChooseConfig twice: once with a null array to learn how many configs match
 * configSpec, then again to fill an array of that size. It then walks that array in the order EGL
 * returned it, reading each property through attribute. All fields must be set before the call,
 * since none is created here. value must hold at least one element, because attribute reads each
 * result from value[0].
 */
package app.wallpaper;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Asks EGL for the configs that configSpec allows, then picks the first with exactly the colour
 * and alpha sizes set here and at least the depth and stencil sizes.
 */
public final class EglConfigChooser {
    public int[] configSpec;
    /**
     * A scratch buffer that every attribute call writes into, so each read overwrites the one
     * before it.
     */
    public int[] value;
    public int alphaSize;
    public int depthSize;
    public int stencilSize;
    public int redSize;
    public int greenSize;
    public int blueSize;

    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] count = new int[1];
        // This throws when EGL reports an error and also when it succeeds but matches zero
        // configs.
        if (!egl.eglChooseConfig(display, configSpec, null, 0, count) || count[0] <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, configSpec, configs, count[0], count);
        for (EGLConfig config : configs) {
            // Depth and stencil may be larger than requested, but colour and alpha must match
            // exactly. For example, a request of 8/8/8 with alpha 0 rejects an RGBA8888 config,
            // because its alpha size is 8.
            if (attribute(egl, display, config, EGL10.EGL_DEPTH_SIZE) >= depthSize
                    && attribute(egl, display, config, EGL10.EGL_STENCIL_SIZE) >= stencilSize
                    && attribute(egl, display, config, EGL10.EGL_RED_SIZE) == redSize
                    && attribute(egl, display, config, EGL10.EGL_GREEN_SIZE) == greenSize
                    && attribute(egl, display, config, EGL10.EGL_BLUE_SIZE) == blueSize
                    && attribute(egl, display, config, EGL10.EGL_ALPHA_SIZE) == alphaSize) {
                return config;
            }
        }
        throw new IllegalArgumentException("No config chosen");
    }

    /**
     * An attribute that EGL fails to report reads as 0. It therefore passes a required depth or
     * stencil of 0 and fails any non-zero exact colour or alpha size.
     */
    private int attribute(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
    }
}
