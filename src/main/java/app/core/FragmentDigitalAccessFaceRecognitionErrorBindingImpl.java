/*
 * Builds the binding for the face-recognition error screen, whose root directly includes the
 * layout with the two buttons. mapBindings fills a 4-slot array: slot 0 is the root, slot 1 is the
 * included buttons binding, and slots 2 and 3 are the message and title views. The buttons binding
 * becomes a contained binding and receives each of invalidation, the pending check, the lifecycle
 * owner and execution from this one.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garvivan.mwcapp.R;

/**
 * Binding of the fragment_digital_access_face_recognition_error layout, as the data-binding compiler makes it.
 * It maps the layout's views by id and its included layout by tag into the base class's fields.
 * The layout has no variables.
 */
public class FragmentDigitalAccessFaceRecognitionErrorBindingImpl extends FaceRecognitionErrorBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The include sits directly in the root (slot 0), and its binding goes in slot 1. No extra
        // tagged parent needs clearing, unlike the camera screen.
        sIncludes.setIncludes(0, new String[] {"fragment_digital_access_face_recognition_multiple_button_layout"}, new int[] {1}, new int[] {R.layout.fragment_digital_access_face_recognition_multiple_button_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    private long mDirtyFlags = -1;

    public FragmentDigitalAccessFaceRecognitionErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the included binding and two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDigitalAccessFaceRecognitionErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is a FaceRecognitionButtonsBinding object rather than a view, and the base class
        // exposes it as actions.
        super(bindingComponent, root, 0
            , (FaceRecognitionButtonsBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        // Links the buttons binding to this one so its rebind requests go through this binding.
        setContainedBinding(this.actions);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Also marks the buttons binding dirty, so both are rebound after invalidateAll.
        actions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true while either this binding or the buttons binding still has work pending.
        return actions.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the buttons binding observes with the same lifecycle owner.
        actions.setLifecycleOwner(lifecycleOwner);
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
        // Runs the buttons binding's pending work after clearing this binding's own flag.
        executeBindingsOn(actions);
    }
}
