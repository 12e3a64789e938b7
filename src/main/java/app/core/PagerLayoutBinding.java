/*
 * Binds a ConstraintLayout-rooted pager layout: an image, a PagerRecyclerView, three text views
 * and a FrameLayout. inflate creates the layout and passes it to bind. bind finds each child by id
 * and throws if one is missing, so a returned binding has every field set.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

public final class PagerLayoutBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final PagerRecyclerView pagerRecyclerView;
    public final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView countView;

    public PagerLayoutBinding(ConstraintLayout rootView, ImageView imageView, PagerRecyclerView pagerRecyclerView, TextView titleView, TextView subtitleView, TextView countView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.pagerRecyclerView = pagerRecyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.frameLayout = frameLayout;
    }

    /**
     * Lookups run in a fixed order, with i updated before each one. The first null result stops
     * the chain, and the exception below names the resource of the id still held in i.
     */
    public static PagerLayoutBinding bind(View view) {
        int i = IdRes.h1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = IdRes.Z1;
            PagerRecyclerView pagerRecyclerView = (PagerRecyclerView) ViewBindings.findChildViewById(view, i);
            if (pagerRecyclerView != null) {
                i = IdRes.C2;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
                if (titleView != null) {
                    i = IdRes.q3;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (subtitleView != null) {
                        i = IdRes.r3;
                        TextView countView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (countView != null) {
                            i = IdRes.N3;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout != null) {
                                // The root is cast to ConstraintLayout only after all six children
                                // are found, so a wrong root type surfaces here as
                                // ClassCastException rather than as a missing-view error.
                                return new PagerLayoutBinding((ConstraintLayout) view, imageView, pagerRecyclerView, titleView, subtitleView, countView, frameLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflating with attach set to false returns the layout's own root for bind. addView attaches
     * it afterwards, which needs a non-null viewGroup when attachToParent is true.
     */
    public static PagerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(UikitResourceIds.resourceIdU, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
