package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class ek {
    public final Zd a;
    public final int b;
    public final il c;

    public ek(Zd a, int b, il c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
