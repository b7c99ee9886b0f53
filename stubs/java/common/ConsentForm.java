/*
 * Asks for consent in a native dialog and saves one boolean, where the real form is a web view
 * writing IAB TCF preferences.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the User Messaging Platform's consent form: a plain dialog. Either answer stores
 * status 3 (obtained) and tells the listener, with no error.
 */
public final class ConsentForm {
    public interface OnDismissed {
        void onDismissed(String error);
    }

    private final FormLoader loader;

    ConsentForm(FormLoader loader) {
        this.loader = loader;
    }

    public final void show(Activity activity, OnDismissed listener) {
        loader.loadedForm.compareAndSet(this, null);
        ConsentStatusStore info = (ConsentStatusStore) loader.components.consentInfoProvider.get();
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("This app shows ads. Do you agree that ad partners may use data from this device to choose them?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> answer(info, true, listener))
                .setNegativeButton("Do not consent", (dialog, which) -> answer(info, false, listener))
                .show();
    }

    private void answer(ConsentStatusStore info, boolean consent, OnDismissed listener) {
        info.setStatus(3);
        loader.components.context.getSharedPreferences("consent", 0).edit().putBoolean("personalized", consent).commit();
        listener.onDismissed(null);
    }
}
