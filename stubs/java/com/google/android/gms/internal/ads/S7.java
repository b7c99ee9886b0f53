package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class S7 {
    public static final String Z8 = "gads:track_selection_session:enabled";
}
