/*
 * onPurchaseGranted is the PlayBillingClient callback, and it acts only for remove_ad. It stores
 * the flag, marks the activity, hides the menu item, destroys the banner and sets adContainerId to
 * 0, so a later ConsentManager.loadAds adds nothing. activity must be a MyPreferencesActivity, or
 * the cast throws. productIds is the list SetupListener passes to launchPurchase.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dravenex.lwp.MyPreferencesActivity;
import com.dravenex.lwp.R;

import java.util.ArrayList;

import ads.AdBanner;
import billing.PlayBillingClient;

/** The in-app purchase of remove_ad: once granted, stored and the ads are taken away. */
public final class BillingManager implements PlayBillingClient.PurchaseListener {
    public final Activity activity;
    public final ArrayList<String> productIds = new ArrayList<>();
    public final PlayBillingClient client;

    public BillingManager(Activity activity, Context context) {
        this.activity = activity;
        this.client = new PlayBillingClient(context, this);
    }

    @Override
    public final void onPurchaseGranted(String productId) {
        if (!"remove_ad".equals(productId)) {
            return;
        }
        // getPreferences uses a file named after the activity class: the "MyPreferencesActivity"
        // file that the ads test seeds with this key.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("iap_remove_ad", 1).apply();
        MyPreferencesActivity preferences = (MyPreferencesActivity) activity;
        preferences.adsRemoved = true;
        // The options menu may not have been created yet.
        if (preferences.optionsMenu != null) {
            preferences.optionsMenu.findItem(R.id.item_remove_ad).setVisible(false);
        }
        AdBanner banner = (AdBanner) preferences.consentHelper.adView;
        if (banner != null) {
            // The banner is destroyed first and then detached from its container. adView is
            // cleared so that no later step can touch the destroyed view.
            banner.destroy();
            ((ViewGroup) banner.getParent()).removeView(banner);
            preferences.consentHelper.adView = null;
        }
        // This is set even when no banner exists, so any loadAds already posted returns without
        // adding one.
        preferences.consentHelper.adContainerId = 0;
    }
}
