package common;

import java.util.function.Supplier;

/** Stand-in for the User Messaging Platform's lazy provider: builds its value once, on demand. */
public final class LazyProvider {
    private final Supplier<Object> factory;
    private Object value;

    public LazyProvider(Supplier<Object> factory) {
        this.factory = factory;
    }

    public final synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
