/*
 * Binds the list_item layout's views into typed fields. inflate loads the layout, optionally adds
 * it to a parent, and hands the root to bind. bind looks up each required child by ID and builds
 * the binding only when all seven lookups succeed.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once from bind; getRoot returns the top-level ConstraintLayout.
 */
public final class ListItemBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView iconFive;
    public final ImageView iconFour;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    public ListItemBinding(ConstraintLayout root, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Children are checked in a fixed order, and i always holds the ID most recently looked up, so
     * when a lookup returns null the exception names that first missing view.
     */
    public static ListItemBinding bind(View rootView) {
        int i = IdRes.icon_one;
        ImageView icon_one = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (icon_one != null) {
            i = IdRes.icon_two;
            ImageView icon_two = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (icon_two != null) {
                i = IdRes.icon_three;
                ImageView icon_three = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (icon_three != null) {
                    i = IdRes.icon_four;
                    ImageView icon_four = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (icon_four != null) {
                        i = IdRes.icon_five;
                        ImageView icon_five = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (icon_five != null) {
                            // The root view itself must be a ConstraintLayout; any other type
                            // fails this cast with ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            i = IdRes.title_text;
                            TextView title_text = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (title_text != null) {
                                i = IdRes.subtitle_text;
                                TextView subtitle_text = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (subtitle_text != null) {
                                    return new ListItemBinding(root, icon_one, icon_two, icon_three, icon_four, icon_five, root, title_text, subtitle_text);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, falling through from whichever nested check
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater cannot supply the root's layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the view is added below only on
        // request. A parent is still given so its layout params apply.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
