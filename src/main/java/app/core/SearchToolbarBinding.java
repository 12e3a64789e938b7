/*
 * Data-binding holder for a toolbar layout that exposes its back button, its search view and the
 * linear layout containing them.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchToolbarBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final LinearLayout container;
    public final SearchView searchView;

    /**
     * Takes the search view before the layout, unlike the field order, and passes obj, view and i
     * unchanged to ViewDataBinding.
     */
    public SearchToolbarBinding(Object obj, View view, int i, ImageButton imageButton, SearchView searchView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.backButton = imageButton;
        this.searchView = searchView;
        this.container = linearLayout;
    }
}
