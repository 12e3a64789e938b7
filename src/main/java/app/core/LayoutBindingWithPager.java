/*
 * Binds a pager layout: a ConstraintLayout root holding a radio group, a paging recycler view, a
 * horizontal scroll view, a title text view and a rounded-corner container. `inflate` creates the
 * view and hands it to `bind`, which looks up every child by id and builds the binding only when
 * all of them exist.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class LayoutBindingWithPager implements ViewBinding {
    public final ConstraintLayout root;
    public final RadioGroup radioGroup;
    public final PagerRecyclerView pagerView;
    public final HorizontalScrollView scrollView;
    public final TextView titleView;
    public final RoundCornerLayout roundCornerLayout;

    public LayoutBindingWithPager(ConstraintLayout constraintLayout, RadioGroup radioGroup2, PagerRecyclerView pagerRecyclerView, HorizontalScrollView horizontalScrollView, TextView textView, RoundCornerLayout roundCornerLayout2) {
        this.root = constraintLayout;
        this.radioGroup = radioGroup2;
        this.pagerView = pagerRecyclerView;
        this.scrollView = horizontalScrollView;
        this.titleView = textView;
        this.roundCornerLayout = roundCornerLayout2;
    }

    /**
     * The inflater never attaches the view itself. When `z` is true the view is added to
     * `viewGroup` manually, so `viewGroup` must be non-null in that case.
     */
    public static LayoutBindingWithPager inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(UikitResourceIds.pagerLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBindingWithPager bind(View view) {
        // Lookups run in a fixed order, and `i` keeps the id of the latest one. For example, if
        // the radio group and pager are found but the scroll view is not, `i` equals
        // `IdRes.scrollView` and the exception message names that resource.
        int i = IdRes.radioGroup;
        RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(view, i);
        if (radioGroup2 != null) {
            i = IdRes.pagerRecyclerView;
            PagerRecyclerView pagerRecyclerView = (PagerRecyclerView) ViewBindings.findChildViewById(view, i);
            if (pagerRecyclerView != null) {
                i = IdRes.scrollView;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, i);
                if (horizontalScrollView != null) {
                    i = IdRes.pagerTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = IdRes.roundCornerLayout;
                        RoundCornerLayout roundCornerLayout2 = (RoundCornerLayout) ViewBindings.findChildViewById(view, i);
                        if (roundCornerLayout2 != null) {
                            // The root is cast to ConstraintLayout without a lookup, so a root of
                            // another type fails with ClassCastException.
                            return new LayoutBindingWithPager((ConstraintLayout) view, radioGroup2, pagerRecyclerView, horizontalScrollView, textView, roundCornerLayout2);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. `view.getResources()` also requires a non-null
        // `view`.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
