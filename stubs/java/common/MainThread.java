/*
 * Holds a main-looper handler and a main-thread check.
 */
package common;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the User Messaging Platform's main-thread utilities. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
