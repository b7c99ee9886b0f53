package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class Al {
    public final Gi loader;
    public final int kind;

    public Al(Gi loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }
}
