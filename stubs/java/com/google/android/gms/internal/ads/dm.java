package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class dm extends Exception {
    public final Rl format;

    public dm(Rl format) {
        super("Unhandled input format: " + format.a + " Hz, " + format.b + " channels, encoding " + format.c);
        this.format = format;
    }
}
