package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class Gi {
}
