package delegate;

import android.os.Bundle;

import compat.CompatActivity;

/** Stand-in for AppCompat's delegate state provider; the platform delegate keeps no state. */
public final class DelegateStateProvider {
    public final CompatActivity activity;

    public DelegateStateProvider(CompatActivity activity) {
        this.activity = activity;
    }

    public final Bundle saveState() {
        return new Bundle();
    }
}
