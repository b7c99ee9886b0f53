/*
 * onConsentInfoUpdateSuccess reads the consent status from the manager's store and takes the
 * loaded form from the activity's FormLoader. It may ask ConsentManager.loadAds for the banner
 * twice: at once when ads may be requested, and again when a shown form is dismissed. loadAds adds
 * at most one banner, so a second call adds none.
 */
package listener;

import android.app.Activity;

import common.ConsentComponents;
import common.ConsentForm;
import common.ConsentStatusStore;
import common.FormLoader;
import common.RequestTask;
import consent.ConsentManager;
import consent.FormDismissListener;

/**
 * On a consent info update: shows the consent form when consent is required, and loads the ads
 * once they may be requested.
 */
public final class SuccessListener implements RequestTask.Success {
    public final ConsentManager consentHelper;
    public final int kind;

    public SuccessListener(ConsentManager consentHelper, int kind) {
        this.consentHelper = consentHelper;
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentStatusStore info = consentHelper.consentInformation;
        Activity activity = consentHelper.activity;
        FormLoader loader = (FormLoader) ConsentComponents.from(activity).formLoaderProvider.get();
        ConsentForm form = loader.loadedForm.get();
        // Status 2 is "consent required", as the ads test notes. A finishing activity gets no
        // form.
        if (info.status() == 2 && form != null && !activity.isFinishing()) {
            FormDismissListener report = new FormDismissListener();
            form.show(activity, error -> {
                report.onDismissed(error);
                // canRequestAds is read again after the form closes, because the user's answer can
                // change it.
                if (info.canRequestAds()) {
                    consentHelper.loadAds();
                }
            });
        }
        // This runs while a form may still be open, so consent already given earlier shows the
        // banner without waiting for a dismissal.
        if (info.canRequestAds()) {
            consentHelper.loadAds();
        }
    }
}
