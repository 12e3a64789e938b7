/*
 * Builds the binding for the camera toolbar layout, which the camera screen includes and drives as
 * a contained binding. mapBindings fills a 3-slot array with the root in slot 0 and the two
 * buttons in slots 1 and 2.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garvivan.mwcapp.R;

/**
 * Binding of the fragment_digital_access_face_recognition_camera_toolbar layout, as the data-binding compiler makes it.
 * It maps the layout's views by id into the base class's fields.
 * The layout has no variables.
 */
public class FragmentDigitalAccessFaceRecognitionCameraToolbarBindingImpl extends ToolbarBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.retakeButton, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
    }

    private long mDirtyFlags = -1;

    public FragmentDigitalAccessFaceRecognitionCameraToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentDigitalAccessFaceRecognitionCameraToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as a LinearLayout field, so the layout's root must be a
        // LinearLayout or this cast fails.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.garvivan.mwcapp.components.CustomMWCButton) bindings[1]
            , (com.garvivan.mwcapp.components.CustomMWCButton) bindings[2]);
        // Clears the layout tag and stores this binding on the root so it can be found from that
        // view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // When this binding is contained, the rebind request is routed through the containing
        // camera binding.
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
        // No variables are declared, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; executing only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
}
