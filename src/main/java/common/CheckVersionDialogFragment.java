package common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garvivan.mwcapp.R;

import app.core.MarketHelper;

/**
 * The answer of the version check: an update is suggested (the user may go on with "not now") or
 * required (the dialog cannot be dismissed and the only way on is the store). "Update" opens the
 * app's store page and closes the screen that asked.
 */
public class CheckVersionDialogFragment extends DialogFragment {
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_OPTIONAL = "isOptional";

    /** A screen told that the user declined an optional update. */
    public interface Listener {
        void onVersionDialogDismissed();
    }

    /** The splash screen, which goes on when the user declines an optional update. */
    public interface Callback {
        void onRetry();
    }

    public static CheckVersionDialogFragment newInstance(String message, boolean isOptional) {
        CheckVersionDialogFragment fragment = new CheckVersionDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_OPTIONAL, isOptional);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean optional = requireArguments().getBoolean(ARG_OPTIONAL);
        setCancelable(false);
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.version_update_button, (dialog, which) -> {
                    MarketHelper.INSTANCE.openStoreFromActivity(activity);
                    activity.finish();
                });
        if (optional) {
            builder.setNegativeButton(R.string.version_not_now_button, (dialog, which) -> {
                if (activity instanceof Callback) {
                    ((Callback) activity).onRetry();
                }
                if (activity instanceof Listener) {
                    ((Listener) activity).onVersionDialogDismissed();
                }
            });
        }
        return builder.create();
    }
}
