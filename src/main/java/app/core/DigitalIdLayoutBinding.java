/*
 * Data-binding class for a digital ID layout that exposes 27 views and declares no bindable
 * variables. The static table maps layout view ids to slots in the array that mapBindings fills,
 * and the second constructor casts those slots into the typed view fields of the base class.
 * Pending-flag bookkeeping is kept so that the framework's rebind cycle runs, but executeBindings
 * only clears the flags.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DigitalIdLayoutBinding extends DataBindingBase {
  /**
   * Mapped slots run from 1 to 26; slot 0 is not in the table and is the FrameLayout passed first
   * to the base constructor.
   */
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.bg_digital, 1);
    viewIdMap.put(R.id.scrollView2, 2);
    viewIdMap.put(R.id.tv_position, 3);
    viewIdMap.put(R.id.borderGradientImage, 4);
    viewIdMap.put(R.id.img_profile, 5);
    viewIdMap.put(R.id.lifeness_check_animation, 6);
    viewIdMap.put(R.id.connection_lost, 7);
    viewIdMap.put(R.id.tv_name, 8);
    viewIdMap.put(R.id.tv_company, 9);
    viewIdMap.put(R.id.tv_identifier, 10);
    viewIdMap.put(R.id.qr, 11);
    viewIdMap.put(R.id.iconsBox, 12);
    viewIdMap.put(R.id.img_digitalid_security, 13);
    viewIdMap.put(R.id.img_digitalid_face_recognition, 14);
    viewIdMap.put(R.id.img_digitalid_speaker, 15);
    viewIdMap.put(R.id.img_digitalid_early_access, 16);
    viewIdMap.put(R.id.img_digitalid_ministerial_programme, 17);
    viewIdMap.put(R.id.img_digitalid_overnight, 18);
    viewIdMap.put(R.id.iconsBoxWhite, 19);
    viewIdMap.put(R.id.img_digitalid_security_white, 20);
    viewIdMap.put(R.id.img_digitalid_speaker_white, 21);
    viewIdMap.put(R.id.img_digitalid_early_access_wihte, 22);
    viewIdMap.put(R.id.img_digitalid_ministerial_programme_white, 23);
    viewIdMap.put(R.id.img_digitalid_overnight_white, 24);
    viewIdMap.put(R.id.tv_sponsored_by, 25);
    viewIdMap.put(R.id.img_logo, 26);
  };

  /**
   * Starts at -1 so that every bit is set and everything counts as pending, until the
   * constructor's invalidateAll narrows it to bit 1.
   */
  public long pendingFlags = -1L;

  public static final IncludedLayouts includedLayouts = null;

  public DigitalIdLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is the slot count: the 26 mapped ids plus slot 0. No included layouts are declared.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includedLayouts, viewIdMap));
  }

  public DigitalIdLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast order must match the base constructor's parameter order, and each index is the slot
    // that viewIdMap assigns. For example, bindings[5] is img_profile cast to CircleImageView, and
    // bindings[6] is the Lottie animation view.
    super(bindingComponent, root, 0, (FrameLayout) bindings[0], (AppCompatImageView) bindings[1], (ImageView) bindings[4], (LinearLayoutCompat) bindings[7], (LinearLayoutCompat) bindings[12], (LinearLayoutCompat) bindings[19], (ImageView) bindings[16], (ImageView) bindings[22], (ImageView) bindings[14], (ImageView) bindings[17], (ImageView) bindings[23], (ImageView) bindings[18], (ImageView) bindings[24], (ImageView) bindings[13], (ImageView) bindings[20], (ImageView) bindings[15], (ImageView) bindings[21], (ImageView) bindings[26], (CircleImageView) bindings[5], (LottieAnimationView) bindings[6], (ImageView) bindings[11], (ScrollView) bindings[2], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[8], (CustomMWCTextView) bindings[3], (CustomMWCTextView) bindings[25]);
    // Clears the root's tag and then records this binding on the root, before the first rebind is
    // scheduled.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag this binding sets. Requesting a rebind afterwards makes the
        // framework call executeBindings later.
        pendingFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1.
        if (pendingFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing, since this binding has no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the pending flags under the lock; no view is updated.
      this.pendingFlags = 0;
    }
  }
}
