/*
 * Reads and writes the status through a private preferences file on every call, with nothing kept
 * in memory.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import model.RequestParameters;

/**
 * Stand-in for the User Messaging Platform's consent information. There is no consent server:
 * the status is kept on the device (0 unknown, 1 not required, 2 required, 3 obtained).
 */
public final class ConsentStatusStore {
    public final ConsentComponents components;
    public final FormLoader formState;
    public final Object updateLock = new Object();
    public final Object retryLock = new Object();
    public boolean updateCalled;
    public boolean retrying;
    public RequestParameters lastParameters;

    ConsentStatusStore(ConsentComponents components) {
        this.components = components;
        this.formState = (FormLoader) components.formLoaderProvider.get();
    }

    private SharedPreferences preferences() {
        return components.context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public final int status() {
        return preferences().getInt("status", 0);
    }

    final void setStatus(int status) {
        preferences().edit().putInt("status", status).commit();
    }

    public final boolean canRequestAds() {
        int status = status();
        return status == 1 || status == 3;
    }

    public final boolean hasUpdated() {
        synchronized (updateLock) {
            return updateCalled;
        }
    }

    public final void setRetrying(boolean value) {
        synchronized (retryLock) {
            retrying = value;
        }
    }

    public final boolean isRetrying() {
        synchronized (retryLock) {
            return retrying;
        }
    }
}
