/*
 * A concrete data binding for a layout with a root FrameLayout and four id-tagged child views,
 * whose references are passed up to RouteStepsBinding. It has no binding variables, so mDirtyFlags
 * only records whether a rebind was requested since the last executeBindings.
 */
package app.core;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.garvivan.mwcapp.R;

public class StepLayoutBinding extends RouteStepsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 4 of the array that mapBindings fills. Slot 0 holds the root
     * view, which is why the array size passed is 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final android.widget.FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.location_name, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.stepViewPager, 3);
        sViewsWithIds.put(R.id.tabDots, 4);
    }

    public StepLayoutBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component,
                             @androidx.annotation.NonNull android.view.View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    public StepLayoutBinding(androidx.databinding.DataBindingComponent component, android.view.View root,
                             java.lang.Object[] objects) {
        // The views are passed in close_btn, location_name, stepViewPager, tabDots order, which is
        // not slot order. Each index must match the slot assigned in the static block.
        super(component, root, 0,
                (android.widget.ImageView) objects[2], // close_btn
                (android.widget.TextView) objects[1], // location_name
                (androidx.viewpager2.widget.ViewPager2) objects[3], // stepViewPager
                (com.google.android.material.tabs.TabLayout) objects[4]); // tabDots
        // Set to all bits here, then narrowed to 1 by invalidateAll, which also requests a rebind.
        mDirtyFlags = -1L;

        this.rootLayout = (android.widget.FrameLayout) objects[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        // Returns true for any variableId without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so no view is updated.
            mDirtyFlags = 0;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }
}
