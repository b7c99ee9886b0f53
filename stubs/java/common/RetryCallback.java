package common;

/** Stand-in for the User Messaging Platform's retry callback: either outcome ends the retry. */
public final class RetryCallback implements RequestTask.Success, RequestTask.Failure {
    public final ConsentStatusStore info;

    public RetryCallback(ConsentStatusStore info) {
        this.info = info;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        info.setRetrying(false);
    }

    @Override
    public final void onConsentInfoUpdateFailure(String error) {
        info.setRetrying(false);
    }
}
