/*
 * Data-binding class for a search item layout whose root is a LinearLayout. A static table assigns
 * four view ids to slots 1 to 4 of the bindings array, and slot 0 holds the root. The constructor
 * hands those four views to the superclass and then marks the binding dirty. With no variables or
 * observed fields, executing bindings only clears the dirty flag.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvivan.mwcapp.R;

public class FragmentSearchItemBinding extends LocationItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array that mapBindings fills; index 0 is not
     * listed because it is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayout root;

    static {
        FragmentSearchItemBinding.sViewsWithIds.put(R.id.locationIconView, 1);
        FragmentSearchItemBinding.sViewsWithIds.put(R.id.location_name, 2);
        FragmentSearchItemBinding.sViewsWithIds.put(R.id.location_subtext, 3);
        FragmentSearchItemBinding.sViewsWithIds.put(R.id.separator, 4);
    }

    public FragmentSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, FragmentSearchItemBinding.sIncludes, FragmentSearchItemBinding.sViewsWithIds));
    }

    public FragmentSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((ImageView) bindings[1]), ((TextView) bindings[2]), ((TextView) bindings[3]), ((View) bindings[4]));
        // Starts with all bits set, and invalidateAll below then replaces this with 1.
        this.mDirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        // Tags the root view so the data-binding library can later find this binding from it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 1 makes hasPendingBindings report true until executeBindings resets the
            // flags to zero.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}
