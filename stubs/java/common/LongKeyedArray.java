package common;

/** Stand-in for the Mobile Ads SDK's sparse array: values keyed by long. */
public final class LongKeyedArray {
    public long[] keys;
    public Object[] values;
}
