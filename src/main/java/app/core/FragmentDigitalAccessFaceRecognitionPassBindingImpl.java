/*
 * Builds the binding for the face-recognition pass layout, the largest flat layout here, with no
 * includes. mapBindings fills a 24-slot array: slot 0 is the root, and slots 1 to 23 are views
 * found by id. The private constructor passes slots 1 to 23 to the base class in order, and slot
 * 23 is typed only as View. As in the other flat bindings, the dirty flag only tracks whether the
 * first, empty rebind has run.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garvivan.mwcapp.R;

/**
 * Binding of the fragment_digital_access_face_recognition_pass layout, as the data-binding compiler makes it.
 * It maps the layout's views by id into the base class's fields.
 * The layout has no variables.
 */
public class FragmentDigitalAccessFaceRecognitionPassBindingImpl extends FaceRecognitionPassBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the casts in the private constructor. For example,
        // R.id.profileView is slot 5, cast to RoundedCornersImageView, and R.id.bottomInset is
        // slot 23, cast to plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.imgLogo, 2);
        sViewsWithIds.put(R.id.statusAnimation, 3);
        sViewsWithIds.put(R.id.topSection, 4);
        sViewsWithIds.put(R.id.profileView, 5);
        sViewsWithIds.put(R.id.holderNameText, 6);
        sViewsWithIds.put(R.id.holderSubtitleText, 7);
        sViewsWithIds.put(R.id.bottomSection, 8);
        sViewsWithIds.put(R.id.statusText, 9);
        sViewsWithIds.put(R.id.expiryText, 10);
        sViewsWithIds.put(R.id.clockText, 11);
        sViewsWithIds.put(R.id.qrImage, 12);
        sViewsWithIds.put(R.id.secondaryCodeImage, 13);
        sViewsWithIds.put(R.id.badgeContainer, 14);
        sViewsWithIds.put(R.id.firstBadge, 15);
        sViewsWithIds.put(R.id.secondBadge, 16);
        sViewsWithIds.put(R.id.thirdBadge, 17);
        sViewsWithIds.put(R.id.fourthBadge, 18);
        sViewsWithIds.put(R.id.fifthBadge, 19);
        sViewsWithIds.put(R.id.sixthBadge, 20);
        sViewsWithIds.put(R.id.imageBadge, 21);
        sViewsWithIds.put(R.id.connectionLostBanner, 22);
        sViewsWithIds.put(R.id.bottomInset, 23);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentDigitalAccessFaceRecognitionPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: 23 views with ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentDigitalAccessFaceRecognitionPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives 23 views and no root field, and 0 observable fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.garvivan.mwcapp.components.RoundedCornersImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (View) bindings[23]);
        // Clears the layout tag and registers this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the empty rebind for a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no included bindings, only this binding's own flag matters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
