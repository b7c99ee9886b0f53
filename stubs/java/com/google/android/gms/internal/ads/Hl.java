package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class Hl {
    /** What the last a(...) was given. */
    public Object[] setup;
    public Hj m;

    public void a(qi source, Oi output, Ri renderer, gj player, Al loader) {
        setup = new Object[] {source, output, renderer, player, loader};
    }
}
