/*
 * Shows a confirmation dialog with a title, explanatory text and an enable button that calls the
 * TaptoEnableCallback's onEnableNetworking, while Cancel only closes it. The caller sets the
 * context and callback before showing it, and the host activity is used when no context was given.
 */
package net.norlanex.mwc.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.norlanex.mwc.R;

public class NetworkingLandingTapToEnableDialog extends DialogFragment {


    private Context context;
    private TaptoEnableCallback mCallback;
    private TextView contentTextView;
    private ProgressBar progressBar;

    public void setContext(Context context){
        this.context = context;

    }

    public void setCallback (TaptoEnableCallback callback){
        this.mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without setContext, the host activity supplies both the strings and the inflater.
        if (context == null) {
            context = getActivity();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.networking_disable_fragment, null);
        contentTextView = (TextView) customView.findViewById(R.id.textView_opt_in_not_enabled);
        progressBar = (ProgressBar) customView.findViewById(R.id.progress_bar_dialog);


        String title = context.getString(R.string.enable_networking_dialog_title);
        String content = context.getString(R.string.networking_fragment_text_dialog_enable);
        String accept = context.getString(R.string.networking_fragment_dialog_enable_text);

        contentTextView.setText(content);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(customView)
                .setPositiveButton(accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A dialog recreated by the system has no callback, so the button then
                        // only closes the dialog.
                        if(mCallback != null){

                            mCallback.onEnableNetworking();

                        }

                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    /**
     * Implemented by the host to turn networking on after the user accepts.
     */
    public static interface TaptoEnableCallback{

        void onEnableNetworking();
    }
}
