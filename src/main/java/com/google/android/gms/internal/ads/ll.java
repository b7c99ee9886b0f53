/*
 * g calls gn.B on ae.a, then wraps that config, 22 and the source's g() result in a new ek.
 */
package com.google.android.gms.internal.ads;

public final class ll implements VF
{
  public final aG a;

  public ll(jl source)
  {
    this.a = source;
  }

  @Override
  public final Object g()
  {
    Zd config = ae.a;
    gn.B(config);
    il artifact = ((jl) a).g();
    return new ek(config, 22, artifact);
  }
}
