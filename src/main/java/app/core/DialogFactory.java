/*
 * Builds message dialogs with a single localized OK button, plus short toasts; createMessage,
 * createMessageDialog and createAlert all give the same dialog as create.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

/**
 * Builds the app's message dialogs: a text and an OK button. The caller shows them.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static AlertDialog create(Activity activity, String message) {
        // The OK button has no listener, so tapping it only closes the dialog; nothing appears
        // until the caller calls show.
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(StringResources.getString("common.ok"), null)
                .create();
    }

    public static AlertDialog createMessage(Activity activity, String message) {
        return create(activity, message);
    }

    public static AlertDialog createMessageDialog(Activity activity, String message) {
        return create(activity, message);
    }

    public static AlertDialog createAlert(Activity activity, String message) {
        return create(activity, message);
    }

    public static void makeToast(Activity activity, String message) {
        // Unlike the dialogs, the toast is shown at once.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
