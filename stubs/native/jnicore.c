/*
 * Stand-in for the wallpaper's native render core (libjnicore), which is not part of this
 * repository. It implements JniCore's seven natives and draws a moving pattern computed from the
 * frame time, parameter slots 0-10, the mouse and the keys into the bitmap given to render().
 * Slots: 0,1 surface size, 2,3 scroll offsets, 4 pattern type, 5 palette, 6 speed, 7-10 A-D.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

static float par[11];
static int mouse_x, mouse_y, keys, start_time;

JNIEXPORT jboolean JNICALL Java_com_dravenex_jni_JniCore_init(JNIEnv *env, jobject self, jobject assets,
        jint width, jint height, jint start, jshort quality, jshort shader, jint pages, jint page, jint scrolls) {
    start_time = start;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_dravenex_jni_JniCore_run(JNIEnv *env, jobject self) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_dravenex_jni_JniCore_setKeys(JNIEnv *env, jobject self, jint k) { keys = k; }
JNIEXPORT void JNICALL Java_com_dravenex_jni_JniCore_setXMouse(JNIEnv *env, jobject self, jint x) { mouse_x = x; }
JNIEXPORT void JNICALL Java_com_dravenex_jni_JniCore_setYMouse(JNIEnv *env, jobject self, jint y) { mouse_y = y; }

JNIEXPORT void JNICALL Java_com_dravenex_jni_JniCore_setParameter(JNIEnv *env, jobject self, jint slot, jfloat value) {
    if (slot >= 0 && slot < 11) par[slot] = value;
}

/* Palettes keep every channel below 250, so pure white only marks the touch point. */
static jint colour(float v) {
    int c = (int) (v * 249.0f);
    int r, g, b;
    switch ((int) par[5]) {
    case 0: r = c; g = c * c / 249; b = c / 4; break;          /* fire */
    case 1: r = c / 4; g = c * 3 / 4; b = c; break;            /* ice */
    case 3: r = g = b = c; break;                              /* grey */
    default:                                                   /* rainbow */
        r = (int) (124.5f + 124.5f * sinf(v * 6.283f));
        g = (int) (124.5f + 124.5f * sinf(v * 6.283f + 2.094f));
        b = (int) (124.5f + 124.5f * sinf(v * 6.283f + 4.189f));
    }
    return (jint) (0xFF000000u | (r << 16) | (g << 8) | b);
}

JNIEXPORT jboolean JNICALL Java_com_dravenex_jni_JniCore_render(JNIEnv *env, jobject self, jobject bitmap,
        jint w, jint h, jint frame_time) {
    if (w <= 0 || h <= 0) return JNI_FALSE;
    float t = (frame_time - start_time) / 1000.0f * (0.5f + par[6]);
    float fa = 1.0f + par[7], fb = 1.0f + par[8], fc = 1.0f + par[9], fd = 1.0f + par[10];
    float shift = par[2] * 64.0f + par[3] * 32.0f;
    jint *pixels = malloc(sizeof(jint) * w * h);
    if (pixels == NULL) return JNI_FALSE;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            float u = (x + shift) / w, v = (float) y / h, s;
            switch ((int) par[4]) {
            case 1: s = sinf(hypotf(u - 0.5f, v - 0.5f) * 20.0f * fa - t * fb); break;
            case 2: s = sinf(u * 12.0f * fa + sinf(v * 6.0f * fc + t) * fd - t * fb); break;
            case 3: s = ((int) (u * 8.0f * fa + t) + (int) (v * 8.0f * fc + t * fd)) % 2 ? 1.0f : -1.0f; break;
            default:
                s = (sinf(u * 10.0f * fa + t) + sinf(v * 10.0f * fc - t * fb)
                     + sinf((u + v) * 7.0f * fd + t)) / 3.0f;
            }
            pixels[y * w + x] = colour(0.5f + 0.5f * s);
        }
    }
    if (keys) {
        for (int y = mouse_y - 6; y <= mouse_y + 6; y++)
            for (int x = mouse_x - 6; x <= mouse_x + 6; x++)
                if (x >= 0 && y >= 0 && x < w && y < h && (x - mouse_x) * (x - mouse_x) + (y - mouse_y) * (y - mouse_y) <= 36)
                    pixels[y * w + x] = (jint) 0xFFFFFFFFu;
    }
    jintArray array = (*env)->NewIntArray(env, w * h);
    (*env)->SetIntArrayRegion(env, array, 0, w * h, pixels);
    free(pixels);
    jclass type = (*env)->GetObjectClass(env, bitmap);
    jmethodID set = (*env)->GetMethodID(env, type, "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, set, array, 0, w, 0, 0, w, h);
    (*env)->DeleteLocalRef(env, array);
    return (*env)->ExceptionCheck(env) ? JNI_FALSE : JNI_TRUE;
}
