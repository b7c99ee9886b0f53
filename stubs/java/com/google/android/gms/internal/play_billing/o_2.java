/*
 * Sends messages straight to android.util.Log.
 */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for Play Billing's logger. */
public final class o_2 {
    private o_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
