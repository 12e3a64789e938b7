/*
 * Builds the binding for the face-recognition camera screen, whose layout nests the camera toolbar
 * layout. mapBindings fills a 15-slot array: slot 0 is the root, slot 3 is the view holding the
 * include, slot 9 is the toolbar's own binding, and the rest are views found by id. The toolbar
 * binding is registered as a contained binding. Invalidation, the pending check, the lifecycle
 * owner and execution are each passed on to it after this binding's own step.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garvivan.mwcapp.R;

/**
 * Binding of the fragment_digital_access_face_recognition_camera layout, as the data-binding compiler makes it.
 * It maps the layout's views by id and its included layout by tag into the base class's fields.
 * The layout has no variables.
 */
public class FragmentDigitalAccessFaceRecognitionCameraBindingImpl extends CameraScreenBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(15);
        // Declares that the view in slot 3 holds an include of the toolbar layout, and that the
        // included binding goes in slot 9. Slot 3 is found by its tag rather than by id, which is
        // why it is absent from the id table below.
        sIncludes.setIncludes(3, new String[] {"fragment_digital_access_face_recognition_camera_toolbar"}, new int[] {9}, new int[] {R.layout.fragment_digital_access_face_recognition_camera_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.actionRow, 5);
        sViewsWithIds.put(R.id.submitButton, 6);
        sViewsWithIds.put(R.id.previewCover, 7);
        sViewsWithIds.put(R.id.animationView, 8);
        sViewsWithIds.put(R.id.frameContainer, 10);
        sViewsWithIds.put(R.id.logoImage, 11);
        sViewsWithIds.put(R.id.cameraPreview, 12);
        sViewsWithIds.put(R.id.captionText, 13);
        sViewsWithIds.put(R.id.cancelButton, 14);
    }

    private long mDirtyFlags = -1;

    public FragmentDigitalAccessFaceRecognitionCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, the include's parent at 3, the toolbar binding at 9, and twelve
        // views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentDigitalAccessFaceRecognitionCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the flat layouts, slot 0 is passed too, as a ConstraintLayout field. Slot 9
        // arrives as a ToolbarBinding object rather than a view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.garvivan.mwcapp.components.CustomMWCButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (ToolbarBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.garvivan.mwcapp.features.digitalAccess.ui.faceRecognition.camera.AutoFitTextureView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.garvivan.mwcapp.components.CustomMWCButton) bindings[14]);
        // Ties the toolbar binding to this one, so the toolbar's rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        ((View) bindings[3]).setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the toolbar dirty as well; without this the toolbar would not be rebound after
        // invalidateAll.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so a caller waiting on this result
        // waits for both bindings.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes with the same lifecycle owner as the screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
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
        // Runs the toolbar's pending bindings right after this binding's own step, which has
        // nothing to bind.
        executeBindingsOn(toolbar);
    }
}
