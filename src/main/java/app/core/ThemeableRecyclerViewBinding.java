/*
 * Binds a layout whose only view is a ThemeableRecyclerView. The layout is inflated from
 * UikitResourceIds, and bind casts the root view to that type.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.widgets.ThemeableRecyclerView;

public final class ThemeableRecyclerViewBinding implements ViewBinding {

    public final ThemeableRecyclerView rootView;

    /**
     * Refers to the same object as rootView, because the layout has no wrapper around the list.
     */
    public final ThemeableRecyclerView recyclerView;

    public ThemeableRecyclerViewBinding(ThemeableRecyclerView root, ThemeableRecyclerView recyclerView) {
        this.rootView = root;
        this.recyclerView = recyclerView;
    }


    @Override
    public ThemeableRecyclerView getRoot() {
        return this.rootView;
    }

    public static ThemeableRecyclerViewBinding bind(View root) {
        if (root == null) {
            // A null root gets an explicit message instead of failing on the cast.
            throw new NullPointerException("rootView");
        } else {
            // The root view itself is the recycler view.
            ThemeableRecyclerView threadRecyclerView = (ThemeableRecyclerView) root;
            // A root of any other view type throws ClassCastException here.
            return new ThemeableRecyclerViewBinding(threadRecyclerView, threadRecyclerView);
        }
    }

    public static ThemeableRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView keeps attachment under the caller's control;
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(UikitResourceIds.themeableRecyclerViewLayout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

}
