/*
 * Data binding for a maps screen layout that only looks up views and has no bound variables. The
 * static table gives each view id a slot in a 12-entry array that mapBindings fills from the root;
 * slots 0 and 1 become this class's layout fields and slots 2 to 11 go to the superclass.
 * dirtyFlags, guarded by the instance lock, records whether a rebind is pending.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;

public class MapsLocationBinding extends BaseDataBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Indexes must stay below the count of 12 passed to mapBindings; adding a view means raising
     * that count too.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout mainLayout;
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.error_layout, 2);
        viewIdToIndex.put(R.id.toolbar, 3);
        viewIdToIndex.put(R.id.mapContainer, 4);
        viewIdToIndex.put(R.id.location_button_container, 5);
        viewIdToIndex.put(R.id.location_button, 6);
        viewIdToIndex.put(R.id.load_view, 7);
        viewIdToIndex.put(R.id.maps_people_txt, 8);
        viewIdToIndex.put(R.id.splash_icon_2, 9);
        viewIdToIndex.put(R.id.load_indicator, 10);
        viewIdToIndex.put(R.id.standardBottomSheet, 11);
    }

    public MapsLocationBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                includedLayouts, viewIdToIndex));
    }

    public MapsLocationBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (View) bindings[2] /* error_layout */,
                (CircularProgressIndicator) bindings[10] /* load_indicator */,
                (ConstraintLayout) bindings[7] /* load_view */,
                (AppCompatImageView) bindings[6] /* location_button */,
                (CardView) bindings[5] /* location_button_container */,
                (FrameLayout) bindings[4] /* mapContainer */,
                (CustomMWCTextView) bindings[8] /* maps_people_txt */,
                (ImageView) bindings[9] /* splash_icon_2 */,
                (FrameLayout) bindings[11] /* standardBottomSheet */,
                (Toolbar) bindings[3] /* toolbar */);
        // Starts with every bit set; invalidateAll below replaces it with 1 and requests a rebind.
        dirtyFlags = -1;
        mainLayout = (LinearLayout) bindings[0];
        mainLayout.setTag(null);
        coordinatorLayout = (CoordinatorLayout) bindings[1];
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int id, Object view, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables to apply, a binding pass only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, Object view) {
        return true;
    }
}
