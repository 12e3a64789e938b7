/*
 * Wraps an inflated layout whose root view is an OtherFileMessageView. inflate always inflates
 * resource b53.C0 detached, optionally adds it to the given parent, and then passes it to bind.
 * bind casts the view and exposes the same instance as both root and otherFileMessage.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OtherFileMessageView;

public final class OtherFileMessageBinding implements ViewBinding
{
    public final OtherFileMessageView root;
    public final OtherFileMessageView otherFileMessage;
    
    public OtherFileMessageBinding(final OtherFileMessageView root, final OtherFileMessageView otherFileMessage) {
        this.root = root;
        this.otherFileMessage = otherFileMessage;
    }
    
    public static OtherFileMessageBinding bind(final View view) {
        // A null view fails here with "rootView". A view of any other type fails at the cast below
        // with a ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        final OtherFileMessageView otherFileMessageView = (OtherFileMessageView)view;
        return new OtherFileMessageBinding(otherFileMessageView, otherFileMessageView);
    }
    
    public static OtherFileMessageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The view is inflated with the parent for layout params but not attached. It is added to
        // the parent explicitly only when b is true.
        final View inflate = layoutInflater.inflate(b53.C0, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public OtherFileMessageView getRoot() {
        return this.root;
    }
}
