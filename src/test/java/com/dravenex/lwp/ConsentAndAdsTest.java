/*
 * Consent status is seeded in the "consent" preferences before an activity opens; status 3 is what
 * accepting the form stores, per the first test. The consent request finishes on an executor, so
 * await alternates between idling the main looper and polling. Banners are counted as children of
 * ad_container. ShadowAlertDialog.reset clears earlier dialogs between opens within one test.
 */
package com.dravenex.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import ads.AdBanner;
import common.ConsentComponents;
import common.ConsentStatusStore;
import common.FormLoader;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndAdsTest {
    /** Runs the main looper until the condition holds, while the consent executor works. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling on every pass runs results that the executor posts to the main thread, and
            // the banner work that loadAds posts.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.yield();
        }
    }

    static void storeConsentStatus(int status) {
        // commit writes synchronously, so the status is stored before the next activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", Context.MODE_PRIVATE)
                .edit().putInt("status", status).commit();
    }

    static int banners(MyPreferencesActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount();
    }

    static FormLoader loader(MyPreferencesActivity activity) {
        return (FormLoader) ConsentComponents.from(activity).formLoaderProvider.get();
    }

    /** Opens the activity once its consent request has made a form available. */
    static MyPreferencesActivity openAndSettle() {
        MyPreferencesActivity activity = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        // A non-null current form shows that the consent request has finished.
        await(() -> loader(activity).current.get() != null);
        return activity;
    }

    @Test
    public void firstOpenAsksForConsentThenShowsTheBanner() {
        MyPreferencesActivity activity = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(0, banners(activity));
        // Pressing the positive button accepts the form. That stores status 3, and the dismiss
        // callback then adds the banner.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.consentHelper.consentInformation.status());
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdBanner);

        // After the reset, the assertNull below sees only dialogs from the reopened activity.
        ShadowAlertDialog.reset();
        MyPreferencesActivity reopened = openAndSettle();
        // With status 3 stored, reopening gives the banner at once and shows no form.
        assertEquals(1, banners(reopened));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void privacyShowsTheFormAgainOnlyOnceConsentIsObtained() {
        // No answer yet: the request found consent required (2) and showed its form.
        MyPreferencesActivity fresh = openAndSettle();
        ShadowAlertDialog.reset();
        // While consent is still required, the privacy item shows no dialog and logs nothing.
        shadowOf(fresh).clickMenuItem(R.id.item_privacy);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(lastConsentLog());

        storeConsentStatus(3);
        MyPreferencesActivity activity = openAndSettle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(activity).clickMenuItem(R.id.item_privacy);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(form);
        // Showing takes the form; the loader task loads the next one.
        await(() -> loader(activity).loadedForm.get() != null);
    }

    @Test
    public void privacyReportsErrorsAndRetriesOnce() {
        storeConsentStatus(3);
        MyPreferencesActivity activity = openAndSettle();
        ConsentStatusStore info = activity.consentHelper.consentInformation;

        // With no loaded form, the privacy item logs an error whose text starts with "3: ".
        loader(activity).loadedForm.set(null);
        shadowOf(activity).clickMenuItem(R.id.item_privacy);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastConsentLog().startsWith("Consent form: 3: "));

        // Clearing current as well makes the privacy item start a retry before the looper runs.
        // The error logged then starts with "1: ", and no dialog appears once the retry ends.
        loader(activity).current.set(null);
        shadowOf(activity).clickMenuItem(R.id.item_privacy);
        assertTrue(info.isRetrying());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastConsentLog().startsWith("Consent form: 1: "));
        await(() -> !info.isRetrying());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    static String lastConsentLog() {
        // The last message under the tag wins; the result is null if nothing was logged.
        String message = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("arConsent")) {
            message = item.msg;
        }
        return message;
    }

    @Test
    public void destroyDestroysTheBanner() {
        storeConsentStatus(3);
        ActivityController<MyPreferencesActivity> controller = Robolectric.buildActivity(MyPreferencesActivity.class).setup();
        // The banner is added by a posted task, so the test waits for adView to be set.
        await(() -> controller.get().consentHelper.adView != null);
        AdBanner banner = controller.get().consentHelper.adView;
        controller.destroy();
        // Destroying the activity must have called destroy on the banner it held.
        assertTrue(banner.destroyed);
    }

    @Test
    public void noBannerOnceAdsAreRemoved() {
        storeConsentStatus(3);
        // This is the same file and key that BillingManager writes when remove_ad is granted; with
        // it set, no banner appears even though consent is given.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferencesActivity", Context.MODE_PRIVATE)
                .edit().putInt("iap_remove_ad", 1).commit();
        MyPreferencesActivity activity = openAndSettle();
        assertEquals(0, banners(activity));
        assertFalse(activity.consentHelper.adView != null);
    }
}
