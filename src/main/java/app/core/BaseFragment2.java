package app.core;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment2 extends Fragment {

    /**
     * Delegates entirely to Navigator; this fragment's state is not checked.
     */
    public void resetScreen() {
        Navigator.reset();
    }

    /**
     * Return true if fragment is added, not removing or detached and has a context
     */
    public boolean isFragmentActive() {
        return isAdded() && !isRemoving() && !isDetached() && getContext() != null;
    }

    /**
     * Call finish for an activity this fragment is attached to
     */
    public void finishActivity() {
        // getActivity() is null once the fragment is detached, so this call then does nothing.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void showNotification() {
        // requireContext() throws when the fragment is not attached, so inactive fragments skip
        // the notification.
        if (!isFragmentActive()) return;

        Navigator.notify(requireContext());
    }

    /**
     * Show toast with the text from string resource id
     *
     * @param error string resource id
     */
    public void showToast(@StringRes int error) {
        showToastWithStyle(error, false);
    }

    /**
     * Show a toast with the text from string resource id
     *
     * @param error      string resource id
     * @param alertStyle not used
     */
    public void showToastWithStyle(@StringRes int error, boolean alertStyle) {
        // Checked first because requireContext() would throw on a detached fragment; the toast is
        // dropped silently instead.
        if (isFragmentActive()) {
            ToastHelper.showToast(requireContext(), error);
        }
    }

    /**
     * Show snackbar with the text from string resource id
     *
     * @param error string resource id
     */
    public void showSnackbar(@StringRes int error) {
        showSnackbarWithStyle(error, false);
    }

    /**
     * Show a snackbar with the text from string resource id
     *
     * @param error      string resource id
     * @param alertStyle not used
     */

    public void showSnackbarWithStyle(@StringRes int error, boolean alertStyle) {
        // The same guard as for toasts: when inactive, nothing is shown.
        if (isFragmentActive()) {
            ToastHelper.showSnackbar(requireContext(), error);
        }
    }

}
