package consent;

import android.util.Log;

import common.ConsentForm;

/** Reports in the log the error a consent form ends with, if any. */
public final class FormDismissListener implements ConsentForm.OnDismissed {
    @Override
    public final void onDismissed(String error) {
        if (error != null) {
            Log.w("arConsent", "Consent form: " + error);
        }
    }
}
