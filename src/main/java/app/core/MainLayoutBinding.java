/*
 * Holds direct references to the views of one data-bound screen layout, including placeholder
 * views for empty and loading states, a list inside a scroll view and a nested toolbar binding.
 * Every field is final and set once in the constructor, so the references stay fixed for the life
 * of the binding.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.EventOriginSelector;
import com.garvivan.mwcapp.components.FavView;
import com.garvivan.mwcapp.components.MultiStateLayout;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final View emptyView;
    public final View loadingView;
    public final EventOriginSelector originSelector;

    public final ImageView icon;
    public final View separator;

    public final MultiStateLayout multiStateLayout;
    public final FavView favButton;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;

    public final SearchToolbarBinding contentBinding;
    public final Toolbar toolbar;
    public final CustomMWCTextView titleView;

    public MainLayoutBinding(Object obj, View view, int i, LinearLayout linearLayout, View view2, View view3, EventOriginSelector eventOriginSelector, ImageView imageView, View view4, MultiStateLayout multiStateLayout2, FavView favView, RecyclerView recyclerView2, NestedScrollView nestedScrollView, SearchToolbarBinding searchToolbarBinding, Toolbar toolbar2, CustomMWCTextView customMWCTextView) {
        // obj, view and i go straight to ViewDataBinding. Each remaining argument is stored in
        // order in the field of matching type, with contentBinding holding the nested
        // SearchToolbarBinding.
        super(obj, view, i);
        this.container = linearLayout;
        this.emptyView = view2;
        this.loadingView = view3;
        this.originSelector = eventOriginSelector;
        this.icon = imageView;
        this.separator = view4;
        this.multiStateLayout = multiStateLayout2;
        this.favButton = favView;
        this.recyclerView = recyclerView2;
        this.scrollView = nestedScrollView;
        this.contentBinding = searchToolbarBinding;
        this.toolbar = toolbar2;
        this.titleView = customMWCTextView;
    }
}
