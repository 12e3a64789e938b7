/*
 * Binds the views of a round-corner item layout: a RoundCornerView and three TextViews inside a
 * ConstraintLayout root. inflate creates the layout from UikitResourceIds and passes it to bind.
 * bind looks up each child by id and fails fast if any of them is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class RoundCornerLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RoundCornerView roundCornerView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public RoundCornerLayoutBinding(ConstraintLayout root, RoundCornerView roundCornerView, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        this.rootView = root;
        this.roundCornerView = roundCornerView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RoundCornerLayoutBinding bind(View root) {
        // id always holds the id currently being looked up, so when a lookup fails it names the
        // missing view.
        int id = IdRes.roundCornerView;
        RoundCornerView roundCornerView = (RoundCornerView) ViewBindings.findChildViewById(root, id);
        if (roundCornerView != null) {
            id = IdRes.primaryText;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
            if (textView != null) {
                id = IdRes.secondaryText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(root, id);
                if (textView2 != null) {
                    id = IdRes.tertiaryText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(root, id);
                    if (textView3 != null) {
                        // The root must really be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new RoundCornerLayoutBinding((ConstraintLayout) root, roundCornerView, textView, textView2, textView3);
                    }
                }
            }
        }
        // id holds the first view that could not be found.
        String resourceName = root.getResources().getResourceName(id);
        // If primaryText is absent, for example, the message contains the resource name for
        // IdRes.primaryText, and the later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RoundCornerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent only on request; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(UikitResourceIds.roundCornerItemLayout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

}
