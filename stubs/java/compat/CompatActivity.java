package compat;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import savedstate.StateRegistry;

/**
 * Stand-in for AppCompat's activity base, which cannot be had here: a platform Activity with a
 * saved-state registry, context-ready listeners run before onCreate's body, and the platform
 * action bar behind getCompatActionBar().
 */
public class CompatActivity extends Activity {
    public final StateController stateController = new StateController();
    private final List<ContextReadyListener> contextReadyListeners = new ArrayList<>();
    private CompatActionBar compatActionBar;

    public static final class StateController {
        public final StateRegistry registry = new StateRegistry();
    }

    public final void addContextReadyListener(ContextReadyListener listener) {
        contextReadyListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        stateController.registry.restore(savedInstanceState);
        for (ContextReadyListener listener : contextReadyListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateController.registry.save(outState);
    }

    public final CompatActionBar getCompatActionBar() {
        if (compatActionBar == null) {
            compatActionBar = new CompatActionBar(new widget.ToolbarWrapper(getActionBar()));
        }
        return compatActionBar;
    }
}
