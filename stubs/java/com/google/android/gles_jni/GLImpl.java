package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the platform's native GL binding, part of the GPU stand-in (see EGLImpl): EGL10's
 * constants build one for EGL_NO_CONTEXT. It draws nothing; contexts that EGLImpl creates hand
 * out its software GL10 instead.
 */
public class GLImpl implements GL {
}
