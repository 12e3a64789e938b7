package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * An error message with an OK button. The message is the text of a string key (newInstance); with no
 * key the general error message shows.
 */
public class ErrorDialogFragment extends DialogFragment {
    private static final String ARG_KEY = "message_key";
    private static final String GENERAL_KEY = "card.error.general.message";

    public static ErrorDialogFragment newInstance(String messageKey) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, messageKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String key = getArguments() != null ? getArguments().getString(ARG_KEY, GENERAL_KEY) : GENERAL_KEY;
        return new AlertDialog.Builder(requireContext())
                .setMessage(StringResources.getString(key))
                .setPositiveButton(StringResources.getString("common.ok"), (dialog, which) -> dismiss())
                .create();
    }
}
