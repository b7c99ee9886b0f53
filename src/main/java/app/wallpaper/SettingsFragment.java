/*
 * Shows the preference screen defined in R.xml.preferences; values land in the default shared
 * preferences that WallpaperEngine listens to.
 */
package app.wallpaper;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.dravenex.lwp.R;

public final class SettingsFragment extends PreferenceFragment {
    public SettingsFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.preferences);
    }

    public SettingsFragment(int i) {
    }
}
