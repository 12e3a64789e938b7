/*
 * Holds the views of one content-list layout as public final fields, so callers reach them without
 * looking views up. The constructor passes the binding component, root view and i to
 * ViewDataBinding, then stores the nine views unchanged in the order given.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvivan.mwcapp.components.CustomMWCTextView;

public abstract class ContentListBinding extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;
    public final com.google.android.material.card.MaterialCardView cardView;
    public final LinearLayout container;
    public final CustomMWCTextView titleText;
    public final com.garvivan.mwcapp.components.CustomMWCButton actionButton;
    public final FloatingActionButton floatingButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final LinearLayoutCompat footerLayout;
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;

    public ContentListBinding(Object component, View rootView, int i,
            LinearLayoutCompat linearLayoutCompat,
            com.google.android.material.card.MaterialCardView materialCardView,
            LinearLayout linearLayout,
            CustomMWCTextView customMWCTextView,
            com.garvivan.mwcapp.components.CustomMWCButton customMWCButton,
            FloatingActionButton floatingActionButton,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            LinearLayoutCompat linearLayoutCompat2,
            androidx.core.widget.ContentLoadingProgressBar contentLoadingProgressBar) {
        // ViewDataBinding takes i as its count of observed local fields. The assignments below
        // follow argument order. The two LinearLayoutCompat arguments become rootLayout and
        // footerLayout, so swapping them at a call site still compiles but mixes up the two views.
        super(component, rootView, i);
        this.rootLayout = linearLayoutCompat;
        this.cardView = materialCardView;
        this.container = linearLayout;
        this.titleText = customMWCTextView;
        this.actionButton = customMWCButton;
        this.floatingButton = floatingActionButton;
        this.recyclerView = recyclerView;
        this.footerLayout = linearLayoutCompat2;
        this.progressBar = contentLoadingProgressBar;
    }
}
