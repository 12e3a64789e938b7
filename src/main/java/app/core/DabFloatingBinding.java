/*
 * Data binding for a layout whose root FrameLayout holds one DABView. It declares no variables and
 * watches no fields, so executing bindings only clears the dirty flag. The constructor casts the
 * mapped views, tags the root and marks everything dirty.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.DABView;

public class DabFloatingBinding extends DabButtonContainerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        // Maps the DABView's id to slot 1 of the mapped-view array. The constructor casts that
        // slot to DABView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.dab_floating, 1);
    }

    public DabFloatingBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Maps the view tree into an array of two slots; slot 0 is cast to the root FrameLayout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 marks a pending rebind, which hasPendingBindings reports until
            // executeBindings resets it to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for every variable id, and the value is not stored.
        return true;
    }

    public DabFloatingBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (DABView) objArr[1], (FrameLayout) objArr[0]);
        // All bits are set before invalidateAll, which then replaces them with 1.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
