/*
 * View binding for a layout whose root is itself a TypingIndicatorMessageView: inflate builds the
 * layout, optionally adds it to the parent, and bind wraps the root. rootView and messageView
 * always refer to the same object.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.TypingIndicatorMessageView;

public final class TypingIndicatorMessageViewBinding implements ViewBinding {
    public final TypingIndicatorMessageView rootView;

    public final TypingIndicatorMessageView messageView;

    public TypingIndicatorMessageViewBinding(TypingIndicatorMessageView rootView, TypingIndicatorMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public TypingIndicatorMessageView getRoot() {
        return rootView;
    }

    public static TypingIndicatorMessageViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields get the same view; a root of any other type throws ClassCastException at the
        // cast.
        return new TypingIndicatorMessageViewBinding((TypingIndicatorMessageView) rootView, (TypingIndicatorMessageView) rootView);
    }

    public static TypingIndicatorMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given with attach false, so the inflater can use its layout params while
        // addView handles attachment; parent must not be null when attachToParent is true.
        View root = inflater.inflate(UikitResourceIds.typingIndicatorMessageViewLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
