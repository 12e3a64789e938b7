package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.norlanex.mwc.R;

/**
 * DialogFragment shown when networking is not enabled
 */
public class OptInNetworkingErrorFragment extends DialogFragment {

    private NetworkingDialogCallback mCallback;
    private TextView mContentTV;
    private Context context;

    /**
     * Used when the dialog is created, falling back to the host activity. It is not kept in arguments or saved state, so
     * it only holds for this instance.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallback(NetworkingDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }

        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent is used because the AlertDialog supplies the container for the view.
        View view = factory.inflate(R.layout.networking_disable_fragment, null);

        mContentTV = (TextView) view.findViewById(R.id.textView_opt_in_not_enabled);

        return new AlertDialog.Builder(getActivity())
                .setTitle(context.getString(R.string.disable_networking_dialog_title))
                .setView(view)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The callback is optional. Without it, Accept only dismisses the dialog,
                        // the same as Cancel.
                        if (mCallback != null) {
                            // Call the interface
                            mCallback.onAcceptedDialog();
                        }

                        dismiss();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dismiss();
                    }
                })
                .create();
    }


    /**
     * Interface to call when Accept button is clicked
     */

    public interface NetworkingDialogCallback {
        void onAcceptedDialog();
    }

}
