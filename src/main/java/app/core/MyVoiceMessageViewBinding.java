/*
 * View binding for a layout whose root is itself a MyVoiceMessageView: inflate builds the layout,
 * optionally attaches it, then bind wraps the root. Both fields hold the same view object.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.MyVoiceMessageView;

public final class MyVoiceMessageViewBinding implements ViewBinding {
    public final MyVoiceMessageView rootView;

    public final MyVoiceMessageView messageView;

    public MyVoiceMessageViewBinding(MyVoiceMessageView rootView, MyVoiceMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public MyVoiceMessageView getRoot() {
        return rootView;
    }

    public static MyVoiceMessageViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields get the same view; a root of any other type throws ClassCastException.
        return new MyVoiceMessageViewBinding((MyVoiceMessageView) rootView, (MyVoiceMessageView) rootView);
    }

    public static MyVoiceMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater use the parent's layout params
        // while the caller decides on attachment; parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(UikitResourceIds.myVoiceMessageViewLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
