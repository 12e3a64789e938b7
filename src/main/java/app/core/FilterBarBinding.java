/*
 * Data-binding class for a layout whose root is a RelativeLayout. The constructor maps seven view
 * slots, keeps the root and hands the other six views to the superclass. No variables or
 * observable fields are bound, so the dirty-flag methods only track whether a rebind was
 * requested, and executeBindings just clears that flag.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;

public class FilterBarBinding extends MultipleLocationsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public FilterBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 7 covers index 0 for the root plus the six ids registered in the static
        // block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FilterBarBinding(DataBindingComponent bindingComponent, View view, Object[] initialState) {
        // The indices follow sViewsWithIds: 4 close, 2 filterTextLayout, 6 listPois, 1 pull_shape,
        // 5 separator, 3 title; changing that table means changing these casts too.
        super(bindingComponent, view, 0, (ImageButton) initialState[4], (CoordinatorLayout) initialState[2], (RecyclerView) initialState[6], (ImageView) initialState[1], (View) initialState[5], (CustomMWCTextView) initialState[3]);
        this.rootLayout = (RelativeLayout) initialState[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag keeps hasPendingBindings true until the next executeBindings resets
            // it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything.
        return true;
    }


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_shape, 1);
        sViewsWithIds.put(R.id.filterTextLayout, 2);
        sViewsWithIds.put(androidx.media.R.id.title, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.listPois, 6);
    }
}
