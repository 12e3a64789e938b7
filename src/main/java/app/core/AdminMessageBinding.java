/*
 * Wraps an inflated open-channel admin message view as a view binding. The inflated view is itself
 * the content view, so `root` and `contentView` always refer to the same object.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OpenChannelAdminMessageView;

public final class AdminMessageBinding implements ViewBinding {
    public final OpenChannelAdminMessageView contentView;
    public final OpenChannelAdminMessageView root;

    public AdminMessageBinding(OpenChannelAdminMessageView openChannelAdminMessageView, OpenChannelAdminMessageView openChannelAdminMessageView2) {
        this.root = openChannelAdminMessageView;
        this.contentView = openChannelAdminMessageView2;
    }

    /**
     * Passes false to the inflater so it never attaches the view itself, while the parent still
     * supplies layout params. The view is added manually only when `z` is true, and `viewGroup`
     * must then be non-null.
     */
    public static AdminMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(UikitResourceIds.adminMessageLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view throws NullPointerException naming "rootView". Any non-null view is cast
     * straight to OpenChannelAdminMessageView, so a view of another type fails with
     * ClassCastException.
     */
    public static AdminMessageBinding bind(View view) {
        if (view != null) {
            OpenChannelAdminMessageView openChannelAdminMessageView = (OpenChannelAdminMessageView) view;
            return new AdminMessageBinding(openChannelAdminMessageView, openChannelAdminMessageView);
        }
        throw new NullPointerException("rootView");
    }

    public OpenChannelAdminMessageView getRoot() {
        return this.root;
    }
}
