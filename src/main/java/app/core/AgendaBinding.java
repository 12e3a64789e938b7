/*
 * Binds an agenda screen layout through Android data binding. A static table maps view ids to
 * slots in a 14-entry view array, and the constructor casts those slots into the base class's view
 * fields. An included searchbar layout is bound as a child binding. Dirty flags record pending
 * work; executeBindings clears them and delegates to the included binding.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.EventOriginSelector;
import com.garvivan.mwcapp.components.FavView;
import com.garvivan.mwcapp.components.MultiStateLayout;

public class AgendaBinding extends MainLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 2; value 1
     * marks a searchbar change, 2 a full invalidation, and 0 means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    public AgendaBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    public AgendaBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 1,
                (LinearLayout) objects[11],
                (View) objects[5],
                (View) objects[4],
                (EventOriginSelector) objects[12],
                (ImageView) objects[7],
                (View) objects[3],
                (MultiStateLayout) objects[2],
                (FavView) objects[10],
                (RecyclerView) objects[13],
                (NestedScrollView) objects[0],
                (SearchToolbarBinding) objects[6],
                (Toolbar) objects[8],
                (CustomMWCTextView) objects[9]);
        this.mboundView1 = (LinearLayout) objects[1];
        // Slots 0, 1 and 2 are not in sViewsWithIds and are found through their binding tags, so
        // those tags are cleared once the views are held.
        this.mboundView1.setTag(null);
        this.multiStateLayout.setTag(null);
        this.scrollView.setTag(null);
        // Links the included searchbar binding to this one as its container.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated too, because executeBindings only runs its pending
        // work.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.contentBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the searchbar binding; changes from any other field are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeSearchbarBinding((SearchToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeSearchbarBinding(SearchToolbarBinding object, int fieldId) {
        // Only the binding's own change, field id 0, marks this one dirty; property-specific
        // changes return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before rebinding, so a change that arrives during
            // executeBindingsOn stays recorded as pending.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.contentBinding);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        sIncludes = includedLayouts;
        // Places the styled_searchbar layout inside the view at slot 1 and binds it at slot 6,
        // which the constructor casts to SearchToolbarBinding.
        includedLayouts.setIncludes(1, new String[]{"styled_searchbar"}, new int[]{6}, new int[]{R.layout.styled_searchbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to the slot where mapBindings stores that view, and the constructor reads
        // the same slots, so the two must change together.
        sparseIntArray.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.header_background_image, 7);
        sViewsWithIds.put(R.id.toolbar_agenda, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.myFavs, 10);
        sViewsWithIds.put(R.id.day_selector_container, 11);
        sViewsWithIds.put(R.id.eventOriginSelector, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
    }

}
