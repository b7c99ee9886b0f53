package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public abstract class qm {
    /** The input format. */
    public Rl b;
    /** The output handed out last by i(int), still to be read. */
    public ByteBuffer pending;

    public final ByteBuffer i(int size) {
        pending = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        return pending;
    }

    public abstract void b(ByteBuffer input);

    public abstract Rl f(Rl input) throws dm;
}
