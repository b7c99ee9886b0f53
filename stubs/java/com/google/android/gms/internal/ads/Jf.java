package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class Jf implements aG {
    public final Context context;

    public Jf(Context context) {
        this.context = context;
    }

    @Override
    public Object g() {
        return context;
    }
}
