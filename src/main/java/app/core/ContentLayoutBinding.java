/*
 * Binds the views of content_layout to typed final fields, so callers can reach them without
 * repeated lookups. inflate builds the view tree unattached, adds it to the parent if asked, then
 * passes it to bind. bind looks up each required child by ID in a fixed order. The first missing
 * child ends the lookup and becomes a NullPointerException naming that ID's resource name.
 * Otherwise every field is set once in the constructor and, being final, never changes.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class ContentLayoutBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final RoundCornerView roundCornerView;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final LinearLayout linearLayout;

  /**
   * Same object as rootView: bind casts the bound view itself instead of looking up a child, so
   * both fields refer to one ConstraintLayout.
   */
  public final ConstraintLayout root;

  public final FrameLayout frameLayout;

  public final TextView textView1;

  public final TextView textView2;

  public ContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull RoundCornerView roundCornerView, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout root, @NonNull FrameLayout frameLayout,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.roundCornerView = roundCornerView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearLayout = linearLayout;
    this.root = root;
    this.frameLayout = frameLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * view must be a ConstraintLayout; otherwise the cast at the root step throws ClassCastException
   * once the earlier children have been found.
   */
  public static @NonNull ContentLayoutBinding bind(@NonNull View view) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found, so the code after the block can report it; only a complete set of views reaches the
    // return inside.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(view, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image_view_1;
      ImageView imageView1 = ViewBindings.findChildViewById(view, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      ImageView imageView2 = ViewBindings.findChildViewById(view, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.round_corner_view;
      RoundCornerView roundCornerView = ViewBindings.findChildViewById(view, id);
      if (roundCornerView == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      ImageView imageView3 = ViewBindings.findChildViewById(view, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view_4;
      ImageView imageView4 = ViewBindings.findChildViewById(view, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root needs no lookup: it is the bound view itself, cast to ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) view;

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.text_view_1;
      TextView textView1 = ViewBindings.findChildViewById(view, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      TextView textView2 = ViewBindings.findChildViewById(view, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ContentLayoutBinding((ConstraintLayout) view, barrier, imageView1, imageView2,
          roundCornerView, imageView3, imageView4, linearLayout, root, frameLayout, textView1,
          textView2);
    }
    // Reached only through a break, with id holding the last ID tried. If image_view_2 is absent,
    // for example, the message names image_view_2 and the IDs after it are never checked.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static @NonNull ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the new root, not the parent, is returned; it is
    // then added by hand if asked. parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
