/*
 * Checks the remove-ad purchase flow of MyPreferencesActivity against the billing classes, first
 * with no billing service to bind and then with one registered. Outcomes are read from
 * Robolectric's captured log, the activity's private iap_remove_ad preference, the options menu
 * and the ad banner. A grant is fired by hand through the client's purchase listener, and a
 * reopened activity must then come up without ads.
 */
package com.dravenex.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ads.AdBanner;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    static boolean logged(String tag, String message) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        // Only entries under the given tag count, and the message must match exactly, so extra
        // text fails.
        return items.stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void withoutPlayStoreSetupEndsServiceUnavailable() {
        MyPreferencesActivity activity = ConsentAndAdsTest.openAndSettle();
        shadowOf(activity).clickMenuItem(R.id.item_remove_ad);
        // With no billing service on the device, setup logs the failure event, and the manager
        // then reports result 3 with the unavailable message.
        assertTrue(logged("BillingClient", "Billing service unavailable on device."));
        assertTrue(logged("BillingClient", "Setup failed: reason 41, operation 6, result 3 Billing service unavailable on device."));
        assertTrue(logged("BillingManager", "Billing setup finished: 3 Billing service unavailable on device."));
        assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt("iap_remove_ad", 0));
        assertTrue(activity.optionsMenu.findItem(R.id.item_remove_ad).isVisible());
    }

    @Test
    public void boundServiceAsksForThePurchaseAndAGrantRemovesTheAds() {
        // Registering the vending service and its BIND intent filter lets the billing bind intent
        // resolve, which the first test lacks.
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(service, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        ConsentAndAdsTest.storeConsentStatus(3);
        MyPreferencesActivity activity = ConsentAndAdsTest.openAndSettle();
        ConsentAndAdsTest.await(() -> activity.consentHelper.adView != null);
        AdBanner banner = (AdBanner) activity.consentHelper.adView;

        shadowOf(activity).clickMenuItem(R.id.item_remove_ad);
        // Runs the main looper's queued work so the connection callback and the setup result
        // arrive before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // isReady needs state 2 and a stored connection.
        assertTrue(activity.billingClient.client.isReady());
        assertTrue(logged("BillingManager", "Billing setup finished: 0 OK"));
        assertTrue(logged("BillingClient", "Purchase asked for [remove_ad]; this stand-in grants none."));
        // Asking for the purchase stores nothing; the flag stays 0 until a grant arrives.
        assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt("iap_remove_ad", 0));

        // Only a test grants the purchase.
        activity.billingClient.client.listener.onPurchaseGranted("remove_ad");
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("iap_remove_ad", 0));
        assertFalse(activity.optionsMenu.findItem(R.id.item_remove_ad).isVisible());
        assertTrue(banner.destroyed);
        assertEquals(0, ConsentAndAdsTest.banners(activity));

        MyPreferencesActivity reopened = ConsentAndAdsTest.openAndSettle();
        // A fresh activity reads the stored flag, so it builds no banner and keeps the remove-ad
        // item hidden.
        assertEquals(0, ConsentAndAdsTest.banners(reopened));
        assertNull(reopened.consentHelper.adView);
        assertFalse(shadowOf(reopened).getOptionsMenu().findItem(R.id.item_remove_ad).isVisible());
    }
}
