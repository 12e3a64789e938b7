/*
 * Binds the views of one channel list row so callers can use typed fields instead of lookups by
 * ID. The inflate overloads inflate the row layout and pass the result to bind. bind looks up each
 * required child under the root and builds the binding. It throws if any of those children is
 * absent, and treats the root itself as a ConstraintLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelItemBinding implements ViewBinding {

    public final ConstraintLayout container;
    public final ImageButton button;
    /**
     * Same object as container when built through bind, since both constructor slots receive the
     * inflated root view.
     */
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView badge;
    public final TextView title;
    public final TextView subtitle;

    public ChannelItemBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.button = imageButton;
        this.icon = imageView;
        this.badge = imageView2;
        this.title = textView;
        this.subtitle = textView2;
        this.container = constraintLayout2;
    }

    /**
     * Looks up the children in a fixed order: button, icon, badge, title, subtitle. Variable i
     * always holds the ID of the most recent lookup, so the error names the first child that was
     * missing. For example, if button and icon resolve but badge does not, the message carries the
     * resource name of the badge ID.
     */
    public static ChannelItemBinding bind(View view) {
        int i = ViewIds.button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = ViewIds.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ViewIds.badge;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = ViewIds.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = ViewIds.subtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout, which throws
                            // ClassCastException if the layout root is another type. It is passed
                            // twice, as root and as container.
                            return new ChannelItemBinding((ConstraintLayout) view, imageButton, imageView, imageView2, textView, textView2, (ConstraintLayout) view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ChannelItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent view.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated unattached and then added by hand when z is true. This means z
     * true needs a non-null viewGroup.
     */
    public static ChannelItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(UikitResourceIds.channelItemLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
