package callback;

import android.util.Log;

import common.RequestTask;

/** Reports in the log a failed consent info update. */
public final class FailureListener implements RequestTask.Failure {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(String error) {
        Log.w("arConsent", "Consent info update failed: " + error);
    }
}
