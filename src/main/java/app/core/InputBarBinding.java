/*
 * View binding for the input bar layout. inflate inflates the layout without attaching it, adds it
 * to the parent only when asked, then calls bind. bind looks up the required children in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The root must be a
 * ConstraintLayout, and it is stored as both rootLayout and contentLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputBarBinding implements ViewBinding {
   public final ConstraintLayout rootLayout;
   public final EditText editText;
   public final LinearLayout actionContainer;
   public final ImageView leftIcon;
   public final ImageView rightIcon;
   public final ImageView closeIcon;

   public final ConstraintLayout contentLayout;

   public InputBarBinding(ConstraintLayout rootLayout, EditText editText, LinearLayout actionContainer, ImageView leftIcon, ImageView rightIcon, ImageView closeIcon, ConstraintLayout contentLayout) {
      this.rootLayout = rootLayout;
      this.editText = editText;
      this.actionContainer = actionContainer;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.closeIcon = closeIcon;
      this.contentLayout = contentLayout;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   public static InputBarBinding bind(View rootView) {
      // id always holds the id of the current lookup. After a failed lookup it therefore names the
      // missing view: with no left icon present, the message reports IdRes.leftIcon.
      int id = IdRes.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText != null) {
         id = IdRes.actionContainer;
         LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
         if (contentLayout != null) {
            id = IdRes.leftIcon;
            ImageView ivExpand = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivExpand != null) {
               id = IdRes.rightIcon;
               ImageView ivMic = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (ivMic != null) {
                  id = IdRes.closeIcon;
                  ImageView ivSend = (ImageView)ViewBindings.findChildViewById(rootView, id);
                  if (ivSend != null) {
                     // A root that is not a ConstraintLayout fails here with ClassCastException
                     // rather than the missing-view exception.
                     ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                     return new InputBarBinding(rootLayout, editText, contentLayout, ivExpand, ivMic, ivSend, rootLayout);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static InputBarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static InputBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached and then added with addView, so bind receives the inflated
      // root in both cases. When attachToParent is true, parent must be non-null.
      View root = inflater.inflate(UikitResourceIds.inputBarLayout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
