/*
 * Data binding for a search toolbar layout that has no bound variables. The static map places the
 * search bar in slot 1 and the filters button in slot 2. The constructor passes those views,
 * together with the container in slot 0, to the parent binding. A single dirty flag tracks whether
 * a rebind is pending, and executeBindings has nothing to bind, so it only clears that flag.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvivan.mwcapp.R;

public class SearchBarBinding extends SearchToolbarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_search_bar, 1);
        sViewsWithIds.put(R.id.button_filters, 2);
    }

    /**
     * Starts at -1, meaning all bits dirty, until the constructor's invalidateAll sets it to 1.
     * Any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public SearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 3 slots: the root at index 0 and the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (SearchView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the container's tag and tags root with this binding; invalidateAll then requests
        // the first rebind.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
