package ads;

import android.content.Context;

import config.AdConfig;

/** Stand-in for the Mobile Ads SDK's manager: holds its context and config, loads nothing. */
public final class AdsManager {
    public final Context context;
    public final AdConfig config;

    public AdsManager(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }
}
