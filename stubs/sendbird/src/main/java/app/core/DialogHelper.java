// Stand-in for the Sendbird UIKit (not served by any registry): its confirm and options dialogs.
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class DialogHelper {
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    private DialogHelper() {
    }

    public static AlertDialog showConfirm(Context context, String message, String positiveText, View.OnClickListener onPositive, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (d, which) -> onPositive.onClick(null))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showOptions(Context context, String title, ContextMenuItem[] items, OnItemClickListener<ContextMenuItem> listener) {
        CharSequence[] labels = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) labels[i] = context.getString(items[i].getId());
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels, (d, which) -> listener.onItemClick(null, which, items[which]))
                .create();
        dialog.show();
        return dialog;
    }
}
