package common;

/** Stand-in for the User Messaging Platform's error notice: hands the code's error to the listener. */
public final class ErrorNotifier implements Runnable {
    private static final String[] ERRORS = {
            "No consent information was found.",
            "No valid response received from server.",
            "Privacy options form is not required.",
            "Privacy options form is being loading. Please try again later."};
    public final ConsentForm.OnDismissed listener;
    public final int code;

    public ErrorNotifier(ConsentForm.OnDismissed listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        listener.onDismissed(code + ": " + ERRORS[code]);
    }
}
