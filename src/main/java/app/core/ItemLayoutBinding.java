/*
 * Holds direct references to the views of one item layout: a LinearLayout root with three icons,
 * four labels and three inner LinearLayouts. inflate builds the layout from a resource and hands
 * it to bind. bind looks up every required child by id and throws as soon as one is absent, so
 * every field of a returned binding is set.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutBinding implements ViewBinding {
    /**
     * Same object as rootLayout, because bind passes the root view for both parameters.
     */
    public final LinearLayout containerLayout;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutTwo;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final TextView labelFour;
    public final LinearLayout rootLayout;

    public ItemLayoutBinding(LinearLayout rootLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout containerLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree) {
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.containerLayout = containerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
    }

    /**
     * Walks the ten child ids in a fixed order and builds the binding only if all of them are
     * found.
     */
    public static ItemLayoutBinding bind(View view) {
        int i = IdRes.H0;
        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, i);
        if (iconOne != null) {
            i = IdRes.I0;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, i);
            if (iconTwo != null) {
                i = IdRes.J0;
                ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, i);
                if (iconThree != null) {
                    // The root itself is cast rather than looked up. A root that is not a
                    // LinearLayout throws ClassCastException here, after the three icons have been
                    // found.
                    LinearLayout rootLayout = (LinearLayout) view;
                    i = IdRes.R2;
                    TextView labelOne = (TextView) ViewBindings.findChildViewById(view, i);
                    if (labelOne != null) {
                        i = IdRes.S2;
                        TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, i);
                        if (labelTwo != null) {
                            i = IdRes.T2;
                            TextView labelThree = (TextView) ViewBindings.findChildViewById(view, i);
                            if (labelThree != null) {
                                i = IdRes.n3;
                                TextView labelFour = (TextView) ViewBindings.findChildViewById(view, i);
                                if (labelFour != null) {
                                    i = IdRes.G3;
                                    LinearLayout layoutOne = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (layoutOne != null) {
                                        i = IdRes.H3;
                                        LinearLayout layoutTwo = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (layoutTwo != null) {
                                            i = IdRes.M3;
                                            LinearLayout layoutThree = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (layoutThree != null) {
                                                return new ItemLayoutBinding(rootLayout, iconOne, iconTwo, iconThree, rootLayout, labelOne, labelTwo, labelThree, labelFour, layoutOne, layoutTwo, layoutThree);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Because i is updated before each lookup, it
        // still holds that lookup's id, so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflating with attach set to false makes inflate return the item's own root, which bind
     * needs, while viewGroup still supplies the layout parameters. Attaching is left to addView,
     * so viewGroup must be non-null when attachToParent is true.
     */
    public static ItemLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(UikitResourceIds.resourceIdU0, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the inflated root, the same view that containerLayout holds.
        return this.rootLayout;
    }
}
