/*
 * Keeps ten collaborators fixed at construction. Method a, under a lock on target.a, passes a, c,
 * d, e and b wrapped as Al(b, 1) to that holder, then sets its m to f. Only when flag S7.Z8 is
 * true and xcfg.K() is non-null does it also pass j, i and h, then j, i and g, to that object.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

import support.AdsSettings;

public final class Il
{
  public final qi a;
  public final Gi b;
  public final Oi c;
  public final Ri d;
  public final gj e;
  public final Hj f;
  public final tm g;
  public final qu h;
  public final Ao i;
  public final Dg j;

  public Il(qi a,
            Gi b,
            Oi c,
            Ri d,
            gj e,
            Hj f,
            tm g,
            qu h,
            Ao i,
            Dg j)
  {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  public final void a(Jl target, jf xcfg) 
  {
    Hl holder = target.a;
    Gi loader = this.b;
    // A null b fails here, before the lock is taken.
    Objects.requireNonNull(loader);
    Al wrappedLoader = new Al(loader, 1);

    synchronized (holder)
    {
      holder.a(a,
              c,
              d,
              e,
              wrappedLoader
      );
      holder.m = f;
    }

    if ((Boolean) AdsSettings.instance.flags.get(S7.Z8) && xcfg != null && xcfg.K() != null)
    {
      zf trackSelectionSession = xcfg.K();
      trackSelectionSession.g(j, i, h);
      trackSelectionSession.h(j, i, g);
    }

  }
}
