package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import common.DialogActionListener;

/**
 * The app's plain dialogs: login required (its button opens the login screen), no connection,
 * service unavailable and progress.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Asks to log in; the login screen opens with its bottom animation when asked. */
    public static Dialog showLoginDialog(Context context, boolean bottomAnimation) {
        return showMessage(context, StringResources.getString("common.login.required"),
                StringResources.getString("common.login"),
                () -> ServiceLocator.get(ScreenNavigator.class).navigate(context, new Destination.Preferences(bottomAnimation, null)));
    }

    public static Dialog showLoginPrompt(Context context, boolean bottomAnimation) {
        return showLoginDialog(context, bottomAnimation);
    }

    public static Dialog showLoginRequired(Context context, boolean bottomAnimation) {
        return showLoginDialog(context, bottomAnimation);
    }

    public static Dialog showNoConnectionDialog(Context context) {
        return showMessage(context, StringResources.getString("common.error.no_connection"), null, null);
    }

    /** The service behind the screen's options cannot be reached now. */
    public static Dialog show(Context context) {
        return showMessage(context, StringResources.getString("common.error.service_unavailable"), null, null);
    }

    public static Dialog showProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(StringResources.getString("common.loading"));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** A titled question with a yes and a no button; each button runs its own listener. */
    public static AlertDialog showCustomYesNoDialog(Context context, String title, String message, String yes, String no,
            DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(yes, onYes).setNegativeButton(no, onNo).show();
    }

    /** The same question, as the fragments ask it. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String yes, String no,
            DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        return showCustomYesNoDialog(context, title, message, yes, no, onYes, onNo);
    }

    /** A titled notice with one button; title, message and button are string keys. */
    public static AlertDialog showAlert(Context context, String titleKey, String messageKey, String buttonKey) {
        return showAlert(context, titleKey, messageKey, buttonKey, null);
    }

    public static AlertDialog showAlert(Context context, String titleKey, String messageKey, String buttonKey,
            DialogInterface.OnClickListener onButton) {
        return new AlertDialog.Builder(context).setTitle(StringResources.getString(titleKey))
                .setMessage(StringResources.getString(messageKey))
                .setPositiveButton(StringResources.getString(buttonKey), onButton).show();
    }

    /** The server refused to remove the profile's last interest (code 313): the same notice as the interest selection's. */
    public static AlertDialog showLastInterestWarning(Context context) {
        return showAlert(context, "common.alert.title_info", "networking.editprofile.interest.selection", "common.alert.button_ACCEPT");
    }

    /**
     * New content of the current event has been downloaded: OK applies it (the listener's
     * onConfirm), cancel keeps the screen as it is until the next sync.
     */
    public static Dialog createSyncSuccessDialog(Context context, DialogActionListener listener) {
        return new AlertDialog.Builder(context).setMessage(StringResources.getString("common.sync.new_content"))
                .setPositiveButton(StringResources.getString("common.ok"), (dialog, which) -> listener.onConfirm())
                .setNegativeButton(StringResources.getString("common.cancel"), (dialog, which) -> listener.onCancel())
                .show();
    }

    private static Dialog showMessage(Context context, String message, String action, Runnable onAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (onAction != null) {
            builder.setPositiveButton(action, (dialog, which) -> onAction.run());
            builder.setNegativeButton(StringResources.getString("common.cancel"), null);
        } else {
            builder.setPositiveButton(StringResources.getString("common.ok"), null);
        }
        return builder.show();
    }
}
