package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class Rl {
    /** The unset format. */
    public static final Rl e = new Rl(-1, -1, -1);
    /** Sample rate, channels and encoding. */
    public final int a;
    public final int b;
    public final int c;

    public Rl(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
