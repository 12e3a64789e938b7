package common;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Moves the focus (and the accessibility focus) from one view to another, e.g. to the floating
 * DAB button when it appears.
 */
public final class ViewFocusHelper {
    private ViewFocusHelper() {
    }

    public static void requestFocus(View from, View to) {
        if (to == null) {
            return;
        }
        if (from != null) {
            from.clearFocus();
        }
        to.setFocusable(true);
        to.requestFocus();
        to.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
