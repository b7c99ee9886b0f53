/*
 * Runs MyPreferencesActivity under Robolectric and checks its settings screen and options menu.
 * Each test builds a fresh activity with open(), clicks menu items through the activity's shadow,
 * and reads back what was started, toasted or shown as a dialog. The remove-ad test writes the
 * purchase flag to the activity's private preferences between two opens, because the item's
 * visibility is decided when the menu is built during setup.
 */
package com.dravenex.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPreferencesActivityTest {
    /**
     * Each key is also the assertion message below, so a missing preference fails naming its key.
     */
    static final String[] KEYS = {"prInteractive", "pr8bit", "prType", "prPalette", "prSpeed", "prParA", "prParB", "prParC", "prParD"};

    private MyPreferencesActivity open() {
        // setup() runs create, start, postCreate, resume and visible, so the fragment and the
        // options menu exist when a test reads them.
        return Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
    }

    @Test
    public void showsHomeAsUpAndTheNinePreferencesStoredForTheWallpaper() {
        MyPreferencesActivity activity = open();
        // Masks out DISPLAY_HOME_AS_UP alone, since other display options may be set as well.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings);
        for (String key : KEYS) {
            assertNotNull(key, fragment.findPreference(key));
        }
        ((ListPreference) fragment.findPreference("prType")).setValue("3");
        // Setting the ListPreference persists its value, so the default shared preferences read
        // back "3"; the null default makes a value that was never saved fail here.
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(activity).getString("prType", null));
    }

    @Test
    public void menuHidesRemoveAdOnceAdsAreRemoved() {
        Menu menu = shadowOf(open()).getOptionsMenu();
        assertEquals(5, menu.size());
        assertTrue(menu.findItem(R.id.item_remove_ad).isVisible());

        // This is the file the activity's getPreferences(MODE_PRIVATE) uses, and commit() writes
        // the flag before the second activity is built, which must then hide the item.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferencesActivity", Context.MODE_PRIVATE)
                .edit().putInt("iap_remove_ad", 1).commit();
        assertFalse(shadowOf(open()).getOptionsMenu().findItem(R.id.item_remove_ad).isVisible());
    }

    @Test
    public void shareStartsAChooserAroundThePlainTextLink() {
        MyPreferencesActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.item_share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share URL", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void moreAppsOpensTheUrlOrShowsTheError() {
        MyPreferencesActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.item_more_apps);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://wallpaper-apps.example", view.getDataString());

        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // that no activity resolves, so the second click takes the error path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.item_more_apps);
        assertEquals(activity.getString(R.string.error_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoShowsTheAboutDialog() {
        MyPreferencesActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.item_info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.setting_about_title), shadowOf(dialog).getTitle().toString());
        // The expected message is the app name, a fixed version text, a blank line and then the
        // about text.
        assertEquals(activity.getString(R.string.app_name) + " V. 1.0.8\n\n" + activity.getString(R.string.setting_about_message),
                shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.setting_about_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void homeFinishes() {
        MyPreferencesActivity activity = open();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
