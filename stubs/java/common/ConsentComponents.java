package common;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the User Messaging Platform's component graph, which cannot be had here: one per
 * application, with the consent information, the form loader and a background executor.
 */
public final class ConsentComponents {
    private static ConsentComponents current;

    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final LazyProvider consentInfoProvider;
    public final LazyProvider formLoaderProvider;

    private ConsentComponents(Context context) {
        this.context = context;
        consentInfoProvider = new LazyProvider(() -> new ConsentStatusStore(this));
        formLoaderProvider = new LazyProvider(() -> new FormLoader(this));
    }

    public static synchronized ConsentComponents from(Context context) {
        Context application = context.getApplicationContext();
        if (current == null || current.context != application) {
            current = new ConsentComponents(application);
        }
        return current;
    }
}
