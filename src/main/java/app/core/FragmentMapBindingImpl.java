/*
 * Maps the ten views of fragment_map that carry ids into the base class's fields, then runs a
 * binding pass that does nothing but clear a dirty flag, since the layout has no variables and no
 * observed fields. The public constructor has mapBindings fill an 11-slot array from the id table.
 * The private constructor casts each slot to the view type the base class takes. The flag is
 * guarded by this object's lock: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garvivan.mwcapp.R;

/**
 * Binding of the fragment_map layout, as the data-binding compiler makes it.
 * It maps the layout's views by id into the base class's fields.
 * The layout has no variables.
 */
public class FragmentMapBindingImpl extends BaseDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's slot in the array that mapBindings fills; slots 1 to 10 are
        // used, which is why the array is sized 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.load_indicator, 2);
        sViewsWithIds.put(R.id.load_view, 3);
        sViewsWithIds.put(R.id.location_button, 4);
        sViewsWithIds.put(R.id.location_button_container, 5);
        sViewsWithIds.put(R.id.mapContainer, 6);
        sViewsWithIds.put(R.id.maps_people_txt, 7);
        sViewsWithIds.put(R.id.splash_icon_2, 8);
        sViewsWithIds.put(R.id.standardBottomSheet, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }

    /**
     * Starts at -1, all bits set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.garvivan.mwcapp.components.CustomMWCTextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]);
        root.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first pass, which has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
