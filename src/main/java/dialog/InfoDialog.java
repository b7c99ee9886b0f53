package dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** A dialog with a title, a message and one button that closes it. */
public final class InfoDialog {
    private InfoDialog() {
    }

    public static AlertDialog show(Activity activity, String title, String message, String ok) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
