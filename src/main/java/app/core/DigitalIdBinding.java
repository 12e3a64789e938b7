/*
 * Data-binding class for a layout that declares no variables. It maps view ids to array slots,
 * passes the views found there to the parent binding's constructor, and keeps only a
 * pending-rebind flag. The public constructor collects the views through mapBindings using
 * viewIdToIndex, and the array constructor casts each slot to its view type. Because
 * executeBindings only clears the flag, invalidating and rebinding never changes a view.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.RoundedCornersImageView;

public class DigitalIdBinding extends FaceRecognitionPassBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slot number for each view that has an id. Slot 0 is left free, so the 27 mapped ids plus
     * slot 0 fill the 28-element array.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Set to -1 by the constructor, then to 1 by invalidateAll and 0 by executeBindings. Any
     * nonzero value means a rebind is pending.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.face_recognition_background_animated, 1);
        sparseIntArray.put(R.id.header_layout, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.tv_position, 4);
        sparseIntArray.put(R.id.img_profile, 5);
        sparseIntArray.put(R.id.tv_name, 6);
        sparseIntArray.put(R.id.tv_company, 7);
        sparseIntArray.put(R.id.scroll_view, 8);
        sparseIntArray.put(R.id.constraint_layout_parent, 9);
        sparseIntArray.put(R.id.connection_lost, 10);
        sparseIntArray.put(R.id.appCompatImageView, 11);
        sparseIntArray.put(R.id.tv_date, 12);
        sparseIntArray.put(R.id.tv_identifier, 13);
        sparseIntArray.put(R.id.qr, 14);
        sparseIntArray.put(R.id.entranceImage, 15);
        sparseIntArray.put(R.id.iconsBox, 16);
        sparseIntArray.put(R.id.img_digitalid_security, 17);
        sparseIntArray.put(R.id.img_digitalid_speaker, 18);
        sparseIntArray.put(R.id.img_digitalid_early_access, 19);
        sparseIntArray.put(R.id.img_digitalid_ministerial_programme, 20);
        sparseIntArray.put(R.id.img_digitalid_overnight, 21);
        sparseIntArray.put(R.id.img_digitalid_investor, 22);
        sparseIntArray.put(R.id.img_kings_dinner, 23);
        sparseIntArray.put(R.id.imageView, 24);
        sparseIntArray.put(R.id.tv_sponsored_by, 25);
        sparseIntArray.put(R.id.img_logo, 26);
        sparseIntArray.put(R.id.bottom_inset, 27);
    }

    public DigitalIdBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and puts each view whose id appears in viewIdToIndex at
        // its slot. The 28 matches the highest slot, 27, plus one.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 28, includedLayouts, viewIdToIndex));
    }

    public DigitalIdBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The casts follow the order of the super constructor's parameters, not slot order, so
        // slot 0 (a FrameLayout) is the fifth argument. Changing an id in the layout means
        // updating both the static map and this cast list.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[11], (FrameLayout) objArr[0], (FrameLayout) objArr[27], (LinearLayoutCompat) objArr[10], (LinearLayoutCompat) objArr[9], (AppCompatImageView) objArr[15], (LottieAnimationView) objArr[1], (LinearLayout) objArr[2], (ConstraintLayout) objArr[16], (AppCompatImageView) objArr[24], (AppCompatImageView) objArr[19], (AppCompatImageView) objArr[22], (AppCompatImageView) objArr[20], (AppCompatImageView) objArr[21], (AppCompatImageView) objArr[17], (AppCompatImageView) objArr[18], (AppCompatImageView) objArr[23], (AppCompatImageView) objArr[26], (RoundedCornersImageView) objArr[5], (AppCompatImageView) objArr[14], (ScrollView) objArr[8], (Toolbar) objArr[3], (TextView) objArr[7], (TextView) objArr[12], (TextView) objArr[13], (TextView) objArr[6], (CustomMWCTextView) objArr[4], (CustomMWCTextView) objArr[25]);
        this.dirtyFlags = -1L;
        // Clears the tag on the root layout. setRootTag then ties this binding to the view passed
        // in.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions to apply, so a pass only resets the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings and hasPendingBindings take, so
            // those readers see a complete value.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports success for any variable id and stores nothing.
        return true;
    }
}
