/*
 * View binding for a layout whose root is itself an OtherUserMessageView. inflate builds the
 * layout and bind wraps its root, storing the same view as both rootView and messageView.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OtherUserMessageView;

public final class OtherUserMessageBinding implements ViewBinding {
    @NonNull
    public final OtherUserMessageView rootView;

    @NonNull
    public final OtherUserMessageView messageView;

    public OtherUserMessageBinding(@NonNull OtherUserMessageView rootView,
                                   @NonNull OtherUserMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public OtherUserMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so parent must be
        // non-null whenever attachToParent is true, or addView throws.
        @SuppressLint("ResourceType") View root = inflater.inflate(R.layout.sb_view_other_user_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherUserMessageBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException that names rootView, even if the caller
        // ignores the NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the message view, so a layout whose root has another type makes this
        // cast throw ClassCastException.
        OtherUserMessageView messageView = (OtherUserMessageView) rootView;

        return new OtherUserMessageBinding((OtherUserMessageView) rootView, messageView);
    }
}
