/*
 * View binding for an open-channel image or file message whose layout root is itself an
 * OpenChannelImageFileMessageView. inflate builds the layout without attaching it, adds it to the
 * parent if asked, and passes it to bind. bind stores the root view in both root and messageView.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OpenChannelImageFileMessageView;

public final class OpenChannelImageFileMessageBinding implements ViewBinding {
    public final OpenChannelImageFileMessageView root;

    public final OpenChannelImageFileMessageView messageView;

    public OpenChannelImageFileMessageBinding(OpenChannelImageFileMessageView openChannelImageFileMessageView2, OpenChannelImageFileMessageView openChannelImageFileMessageView3) {
        this.root = openChannelImageFileMessageView2;
        this.messageView = openChannelImageFileMessageView3;
    }

    public static OpenChannelImageFileMessageBinding bind(View view) {
        // Without this check a null view would pass the cast and produce a binding whose two
        // fields are null.
        if (view == null){
            throw new NullPointerException("rootView");
        }

        // A root view of any other type throws ClassCastException here.
        OpenChannelImageFileMessageView openChannelImageFileMessageView = (OpenChannelImageFileMessageView) view;
        return new OpenChannelImageFileMessageBinding(openChannelImageFileMessageView, openChannelImageFileMessageView);
    }

    public static OpenChannelImageFileMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(
        		LayoutIds.openChannelImageFileMessage, viewGroup, false);
        // When z is true, viewGroup must be non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public OpenChannelImageFileMessageView getRoot() {
        return this.root;
    }
}
