/*
 * Data binding for a layout made of a single root FrameLayout with no variables or observable
 * fields. dirtyFlags, guarded by the instance lock, records whether a rebind is pending.
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings
 * clears it because there is nothing to bind.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBindingImpl extends FrameLayoutBinding {
    public static final IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = null;
    /**
     * 0 means nothing pending; any nonzero value makes hasPendingBindings report true.
     */
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, so the flag is already visible as set when the
        // rebind runs.
        requestRebind();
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

    public FrameLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 1 asks mapBindings for a one-slot array, which the next constructor reads as the
        // root FrameLayout.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, includedLayouts, viewsWithIds));
    }

    public FrameLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // Clears the tag on the root, then setRootTag attaches this binding to the root view.
        this.rootView.setTag((Object) null);
        setRootTag(root);
        // Schedules the first binding pass; it only resets dirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, although no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }
}
