package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class jl implements aG {
    public final il artifact;

    public jl(il artifact) {
        this.artifact = artifact;
    }

    @Override
    public il g() {
        return artifact;
    }
}
