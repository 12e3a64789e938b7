/*
 * Binds the directions screen layout to typed view fields without binding any variables or
 * observable fields. A static table assigns each view ID a slot, mapBindings fills a 20-entry
 * array from the inflated view, and the constructor hands each slot to the superclass by type. A
 * dirty-flag word guarded by this object's monitor records whether a rebind is pending.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;

public class DirectionsBinding extends BaseDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view ID to its index in the views array; slot 0 is left for the root view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero so a fresh binding reports pending work; 1 means pending, 0 means bound.
     */
    public long mDirtyFlags = -1;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    static {
        sViewsWithIds.put(R.id.directionsTxtView, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.fromLayout, 3);
        sViewsWithIds.put(R.id.fromSearchTextField, 4);
        sViewsWithIds.put(R.id.fromSearchEditText, 5);
        sViewsWithIds.put(R.id.location_icon, 6);
        sViewsWithIds.put(R.id.toLayout, 7);
        sViewsWithIds.put(R.id.toSearchTextField, 8);
        sViewsWithIds.put(R.id.toSearchEditText, 9);
        sViewsWithIds.put(R.id.progress_indicator, 10);
        sViewsWithIds.put(R.id.list_separator, 11);
        sViewsWithIds.put(R.id.searchHintText, 12);
        sViewsWithIds.put(R.id.searchNoResultText, 13);
        sViewsWithIds.put(R.id.list, 14);
        sViewsWithIds.put(R.id.bigView, 15);
        sViewsWithIds.put(R.id.button_layout, 16);
        sViewsWithIds.put(R.id.reverseBtn, 17);
        sViewsWithIds.put(R.id.accessibility_switch, 18);
        sViewsWithIds.put(R.id.directionsStartButton, 19);
    }

    public DirectionsBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 20 covers the root slot plus the 19 IDs in sViewsWithIds; adding a view ID
        // requires raising it.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    public DirectionsBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Every slot from 0 to 19 is used exactly once, and each cast must match the view type in
        // the layout, or construction throws ClassCastException.
        super(dataBindingComponent, view, 0, (SwitchMaterial) views[18], (RelativeLayout) views[0], (RelativeLayout) views[15], (LinearLayout) views[16], (ImageView) views[2], (MaterialButton) views[19], (CustomMWCTextView) views[1], (LinearLayout) views[3], (TextInputEditText) views[5], (TextInputLayout) views[4], (RecyclerView) views[14], (LinearLayout) views[11], (ImageView) views[6], (LinearProgressIndicator) views[10], (MaterialButton) views[17], (CustomMWCTextView) views[12], (CustomMWCTextView) views[13], (LinearLayout) views[7], (TextInputEditText) views[9], (TextInputLayout) views[8]);
        this.root.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules a first rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending state that hasPendingBindings
            // reads.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the synchronized block, so the flag is already set when the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
