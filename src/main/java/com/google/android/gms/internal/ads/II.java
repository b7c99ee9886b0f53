/*
 * Holds the three constructor longs in a, b and c plus its own LongKeyedArray d with ten-slot
 * arrays; e is shared with all three set to Long.MIN_VALUE + 1.
 */
package com.google.android.gms.internal.ads;

import common.LongKeyedArray;

public final class II
{
  public static final II e = new II(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
  public final LongKeyedArray d;
  public final long c;
  public final long b;
  public final long a;
  
  public II(long positionUs, long offsetUs, long durationUs)
  {
    a = positionUs;
    b = offsetUs;
    c = durationUs;
    LongKeyedArray array = new LongKeyedArray();
    array.keys = new long[10];
    array.values = new Object[10];
    d = array;
  }
}
