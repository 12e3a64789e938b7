package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * An error message in a dialog that outlives a configuration change. The message is a string key
 * (newInstance), the generic error text when none is given.
 */
public class ErrorDialogFragment extends DialogFragment {
    private static final String KEY = "messageKey";

    public static ErrorDialogFragment newInstance(String messageKey) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY, messageKey);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String key = getArguments() == null ? null : getArguments().getString(KEY);
        return DialogFactory.create(requireActivity(), StringResources.getString(key == null ? "card.error.general.message" : key));
    }
}
