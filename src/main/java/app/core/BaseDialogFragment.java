package app.core;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the app's dialog fragments (DeleteAccountDialog): a DialogFragment that keeps the
 * callback ids its subclass registers in onCreate.
 */
public class BaseDialogFragment extends DialogFragment {

    private final List<Integer> callbackIds = new ArrayList<>();

    protected final void registerCallback(int id) {
        if (!callbackIds.contains(id)) {
            callbackIds.add(id);
        }
    }

    public final List<Integer> getCallbackIds() {
        return Collections.unmodifiableList(callbackIds);
    }
}
