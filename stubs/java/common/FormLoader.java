package common;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the User Messaging Platform's form loader: current holds the form the last
 * request made available, loadedForm a form ready to show.
 */
public final class FormLoader {
    public final ConsentComponents components;
    public final Executor executor;
    public final AtomicReference<Object> current = new AtomicReference<>();
    public final AtomicReference<ConsentForm> loadedForm = new AtomicReference<>();

    FormLoader(ConsentComponents components) {
        this.components = components;
        this.executor = components.executor;
    }

    public final void load() {
        loadedForm.set(new ConsentForm(this));
    }
}
