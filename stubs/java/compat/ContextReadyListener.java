package compat;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for AppCompat's context-available listener: before onCreate's body it takes back the
 * delegate's state saved under "androidx:appcompat".
 */
public final class ContextReadyListener {
    public final CompatActivity activity;
    public Bundle restoredState;

    public ContextReadyListener(CompatActivity activity) {
        this.activity = activity;
    }

    public final void onContextAvailable(Context context) {
        restoredState = activity.stateController.registry.consumeRestoredState("androidx:appcompat");
    }
}
