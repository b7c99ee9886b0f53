package common;

import android.app.Activity;

import model.RequestParameters;

/**
 * Stand-in for the User Messaging Platform's consent info request, run on the executor. There is
 * no server: with no status stored consent is required (2); a form is made available, and the
 * listener hears back on the main thread.
 */
public final class RequestTask implements Runnable {
    public interface Success {
        void onConsentInfoUpdateSuccess();
    }

    public interface Failure {
        void onConsentInfoUpdateFailure(String error);
    }

    public final ConsentComponents components;
    public final Activity activity;
    public final RequestParameters parameters;
    public final Success onSuccess;
    public final Failure onFailure;

    public RequestTask(ConsentComponents components, Activity activity, RequestParameters parameters,
                       Success onSuccess, Failure onFailure, int kind) {
        this.components = components;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        try {
            ConsentStatusStore info = (ConsentStatusStore) components.consentInfoProvider.get();
            if (info.status() == 0) {
                info.setStatus(2);
            }
            FormLoader loader = (FormLoader) components.formLoaderProvider.get();
            loader.load();
            loader.current.set(loader.loadedForm.get());
            MainThread.handler.post(onSuccess::onConsentInfoUpdateSuccess);
        } catch (RuntimeException e) {
            MainThread.handler.post(() -> onFailure.onConsentInfoUpdateFailure(e.toString()));
        }
    }
}
