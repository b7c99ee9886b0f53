package com.google.android.gms.internal.ads;

import config.AdConfig;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class Qf implements aG {
    public final AdConfig config;

    public Qf(AdConfig config) {
        this.config = config;
    }

    @Override
    public Object g() {
        return config;
    }
}
