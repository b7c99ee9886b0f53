package support;

import com.google.android.gms.internal.ads.S7;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Mobile Ads SDK's settings: a flag store holding each flag's default. */
public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();
    public final Map<String, Object> flags = new ConcurrentHashMap<>();

    private AdsSettings() {
        flags.put(S7.Z8, Boolean.FALSE);
    }
}
