/*
 * Nests each provider's bundle under its key in one bundle.
 */
package savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import delegate.DelegateStateProvider;

/** Stand-in for AndroidX's saved-state registry: providers by key, saved into one bundle. */
public final class StateRegistry {
    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    private final Map<String, DelegateStateProvider> providers = new LinkedHashMap<>();
    private Bundle restored;

    public final void register(String key, DelegateStateProvider provider) {
        if (providers.putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }

    public final void restore(Bundle savedInstanceState) {
        restored = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY);
    }

    public final Bundle consumeRestoredState(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    /**
     * Restored entries that nobody consumed are dropped here, whereas AndroidX carries them into
     * the new bundle.
     */
    public final void save(Bundle outState) {
        Bundle all = new Bundle();
        for (Map.Entry<String, DelegateStateProvider> entry : providers.entrySet()) {
            all.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle(KEY, all);
    }
}
