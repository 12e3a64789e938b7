/*
 * Binds a reaction-row layout to fields for its icon, title and subtitle. inflate builds the view
 * from UikitResourceIds.reactionItemLayout without attaching it, optionally adds it to the parent,
 * then calls bind. bind looks up each child in order and throws on the first missing one, naming
 * its resource. container and root both hold the root view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReactionItemBinding implements ViewBinding {
    public final ConstraintLayout container;

    public final ImageView icon;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ConstraintLayout root;

    public ReactionItemBinding(ConstraintLayout root, ImageView icon, TextView titleText,
                               TextView subtitleText, ConstraintLayout container) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ReactionItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the missing view's id, which the
        // error path after the block reports.
        missingId: {
            id = IdRes.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = IdRes.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root doubles as the container, so it needs no lookup; a root that is not a
            // ConstraintLayout throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new ReactionItemBinding((ConstraintLayout) rootView, icon, titleText,
                    subtitleText, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the returned root unattached.
        return inflate(inflater, null, false);
    }

    public static ReactionItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since the root is added to it by
        // hand after binding.
        View root = inflater.inflate(UikitResourceIds.reactionItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
