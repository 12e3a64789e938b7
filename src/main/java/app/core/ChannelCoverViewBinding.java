/*
 * Holds typed references to a channel cover item layout: a cover view and a name text view under a
 * ConstraintLayout root. inflate creates the layout unattached, adds it to the parent when asked,
 * then passes it to bind, which looks up both children and throws if either is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelCoverViewBinding implements ViewBinding {

    public final ChannelCoverView coverView;

    public final TextView nameView;

    public final ConstraintLayout rootView;

    public ChannelCoverViewBinding(ConstraintLayout rootView, ChannelCoverView coverView, TextView nameView) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.nameView = nameView;
    }

    /**
     * The cover is looked up first and the name second. When the throw is reached, id holds the id
     * of the lookup that failed, so the message names exactly that missing view. The root cast
     * assumes the layout's top view is a ConstraintLayout.
     */
    public static ChannelCoverViewBinding bind(View rootView) {
        int id = IdRes.itemChannelCover;
        ChannelCoverView channelCoverView = (ChannelCoverView) ViewBindings.findChildViewById(rootView, id);
        if (channelCoverView != null) {
            int id2 = IdRes.itemChannelName;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (textView != null) {
                return new ChannelCoverViewBinding((ConstraintLayout) rootView, channelCoverView, textView);
            }
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ChannelCoverViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ChannelCoverViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding by hand keeps the inflated view itself as
        // bind's argument. attachToParent true needs a non-null parent.
        View view = inflater.inflate(UikitResourceIds.channelCoverItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
