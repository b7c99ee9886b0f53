package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Mobile Ads SDK type, which cannot be had here: only what this project calls. */
public final class zf {
    /** Each call with its arguments. */
    public final List<Object[]> calls = new ArrayList<>();

    public void g(Dg a, Ao b, qu c) {
        calls.add(new Object[] {"g", a, b, c});
    }

    public void h(Dg a, Ao b, tm c) {
        calls.add(new Object[] {"h", a, b, c});
    }
}
