/*
 * Holds the views of the fragment_map layout for the map fragment. inflate builds the view tree,
 * attaches it only when asked, and passes each view it finds by id to the constructor. The
 * constructor looks up map_content and splash_background itself and takes loadView as splashPanel.
 * The binding has no variables and observes no fields, so every binding override here does nothing
 * or answers false.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;

/**
 * Binding of the map screen's layout (fragment_map): the views the map fragment reaches. It has
 * no variables, so there is nothing to bind; inflate looks the views up by id.
 */
public class BaseDataBinding extends ViewDataBinding {
    public final View errorLayout;
    public final CircularProgressIndicator loadIndicator;
    public final ConstraintLayout loadView;
    public final AppCompatImageView locationButton;
    public final CardView locationButtonContainer;
    public final FrameLayout mapContainer;
    public final CustomMWCTextView mapsPeopleTxt;
    public final ImageView splashIcon2;
    public final FrameLayout standardBottomSheet;
    public final Toolbar toolbar;
    /** The map and its sheet, shown instead of the error layout. */
    public final View mapContent;
    /** The panel shown while the map loads (load_view) and the shade behind it. */
    public final View splashPanel;
    /**
     * Found by id in the constructor, like mapContent; it is null if the layout has no
     * splash_background view.
     */
    public final View splashBackground;

    public BaseDataBinding(Object bindingComponent, View root, int localFieldCount, View errorLayout,
                           CircularProgressIndicator loadIndicator, ConstraintLayout loadView,
                           AppCompatImageView locationButton, CardView locationButtonContainer,
                           FrameLayout mapContainer, CustomMWCTextView mapsPeopleTxt, ImageView splashIcon2,
                           FrameLayout standardBottomSheet, Toolbar toolbar) {
        // inflate passes no binding component and a local field count of 0, since nothing is
        // observed.
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.loadIndicator = loadIndicator;
        this.loadView = loadView;
        this.locationButton = locationButton;
        this.locationButtonContainer = locationButtonContainer;
        this.mapContainer = mapContainer;
        this.mapsPeopleTxt = mapsPeopleTxt;
        this.splashIcon2 = splashIcon2;
        this.standardBottomSheet = standardBottomSheet;
        this.toolbar = toolbar;
        this.mapContent = root.findViewById(R.id.map_content);
        // The same view as loadView, under a second name.
        this.splashPanel = loadView;
        this.splashBackground = root.findViewById(R.id.splash_background);
    }

    public static BaseDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params here; the add happens
        // below, and a null parent leaves the root detached.
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        // Attached only when the caller asks and there is a parent to attach to.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Every view comes from findViewById on the root, so an id missing from the layout gives a
        // null field rather than an error.
        return new BaseDataBinding(null, root, 0, root.findViewById(R.id.error_layout),
                root.findViewById(R.id.load_indicator), root.findViewById(R.id.load_view),
                root.findViewById(R.id.location_button), root.findViewById(R.id.location_button_container),
                root.findViewById(R.id.mapContainer), root.findViewById(R.id.maps_people_txt),
                root.findViewById(R.id.splash_icon_2), root.findViewById(R.id.standardBottomSheet),
                root.findViewById(R.id.toolbar));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False for every id: this binding accepts no variable.
        return false;
    }
}
