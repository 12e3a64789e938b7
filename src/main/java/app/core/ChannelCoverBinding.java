/*
 * Binds the channel cover layout: a ConstraintLayout root holding a check box, a cover view and a
 * title text view. Callers either inflate through `inflate`, which delegates to `bind`, or call
 * `bind` on an already inflated view. `bind` fails fast when any required child is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelCoverBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final ChannelCoverView coverView;
    public final ConstraintLayout root;
    /**
     * Holds the same ConstraintLayout instance as `root`.
     */
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    public ChannelCoverBinding(ConstraintLayout constraintLayout, CheckBox checkBox2, ChannelCoverView channelCoverView, TextView textView, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.checkBox = checkBox2;
        this.coverView = channelCoverView;
        this.titleView = textView;
        this.rootLayout = constraintLayout2;
    }

    public static ChannelCoverBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ChannelCoverBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // `attachToRoot` is always false here. The manual `addView` below does the attaching when
        // `z` is true, which needs a non-null `viewGroup`.
        View inflate = layoutInflater.inflate(UikitResourceIds.channelCoverLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ChannelCoverBinding bind(View view) {
        // `i` always holds the id of the last lookup, so the exception at the end names the first
        // missing child. For example, if the check box is found but the cover view is not, `i` is
        // `IdRes.coverView` and that resource name is reported.
        int i = IdRes.checkBox;
        CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, i);
        if (checkBox2 != null) {
            i = IdRes.coverView;
            ChannelCoverView channelCoverView = (ChannelCoverView) ViewBindings.findChildViewById(view, i);
            if (channelCoverView != null) {
                i = IdRes.channelTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The root itself is cast without a lookup and passed twice, filling both
                    // `root` and `rootLayout`.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    return new ChannelCoverBinding(constraintLayout, checkBox2, channelCoverView, textView, constraintLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
