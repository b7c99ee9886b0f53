package consent;

import android.app.Activity;
import android.view.ViewGroup;

import ads.AdBanner;
import common.ConsentStatusStore;
import common.MainThread;

/** Holds what the consent flow and the banner need, and shows the banner once ads may be requested. */
public final class ConsentManager {
    public Activity activity;
    public String adUnitId;
    public int adContainerId;
    public String adNetwork;
    public String secondAdUnitId;
    public ConsentStatusStore consentInformation;
    public AdBanner adView;

    /**
     * Posted to the main thread, so a call from onCreate finds the layout set. No banner when the
     * container id is 0 (ads removed), and only one banner however often it is called.
     */
    public final void loadAds() {
        MainThread.handler.post(() -> {
            if (adView != null || adContainerId == 0 || activity.isDestroyed()) {
                return;
            }
            ViewGroup container = activity.findViewById(adContainerId);
            if (container != null) {
                AdBanner banner = new AdBanner(activity, adUnitId);
                container.addView(banner);
                adView = banner;
            }
        });
    }
}
