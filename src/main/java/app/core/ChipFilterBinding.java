/*
 * Holds typed references to the four required children of an inflated chip filter layout and its
 * ConstraintLayout root. inflate builds the view hierarchy and hands it to bind. bind finds each
 * child by id in a fixed order and throws on the first one missing, naming its resource.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

public final class ChipFilterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ChipGroup chipGroup;

  public final TextView subtitleView;

  public final TextView titleView;

  public ChipFilterBinding(ConstraintLayout rootView, Barrier barrier,
      ChipGroup chipGroup, TextView subtitleView,
      TextView titleView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chipGroup = chipGroup;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChipFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout parameters; it is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(UikitResourceIds.chipFilterLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChipFilterBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the first view that was not found.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ChipFilterBinding((ConstraintLayout) rootView, barrier, chipGroup, subtitleView,
          titleView);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
