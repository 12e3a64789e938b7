/*
 * Abstract data-binding base that exposes the views of one list screen as final fields: three
 * recycler views, four custom text views, a search input and its input layout, a progress
 * indicator, a logo image, a container and a coordinator root. A concrete binding resolves these
 * views and passes them to the constructor. The constructor hands the binding component, root view
 * and resource id to ViewDataBinding and stores each view as given.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvivan.mwcapp.components.CustomMWCTextView;

public abstract class ListScreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat listContainer;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final CustomMWCTextView emptyStateText;
    @NonNull
    public final RecyclerView thirdRecyclerView;
    @NonNull
    public final CustomMWCTextView statusText;
    // progress indicator
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final CustomMWCTextView titleText;
    @NonNull
    public final CustomMWCTextView subtitleText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    /**
     * Arguments are stored in parameter order. Several parameters share a type (three
     * RecyclerViews, four text views), so swapping two of them still compiles but binds the wrong
     * view to a field.
     */
    public ListScreenBinding(Object bindingComponent, View root, int resourceId,
                                LinearLayoutCompat listContainer,
                                RecyclerView firstRecyclerView,
                                RecyclerView secondRecyclerView,
                                CustomMWCTextView emptyStateText,
                                RecyclerView thirdRecyclerView,
                                CustomMWCTextView statusText,
                                LinearProgressIndicator progressIndicator,
                                ImageView logoImage,
                                TextInputEditText searchInput,
                                CustomMWCTextView titleText,
                                CustomMWCTextView subtitleText,
                                TextInputLayout inputLayout,
                                CoordinatorLayout coordinatorRoot
    ) {
        // The super call must come first. It receives only the binding component, root and
        // resource id, not the child views.
        super(bindingComponent, root, resourceId);
        this.listContainer = listContainer;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.emptyStateText = emptyStateText;
        this.thirdRecyclerView = thirdRecyclerView;
        this.statusText = statusText;
        this.progressIndicator = progressIndicator;
        this.logoImage = logoImage;
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputLayout = inputLayout;
        this.coordinatorRoot = coordinatorRoot;
    }
}
