/*
 * View binding whose inflated root is itself the template message view. It needs no child lookups,
 * so both fields hold the same object. inflate builds the layout detached, optionally adds it to
 * the parent, and passes it to bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OtherTemplateMessageView;

public final class OtherTemplateMessageBinding implements ViewBinding {
   @NonNull
   public final OtherTemplateMessageView root;

   @NonNull
   public final OtherTemplateMessageView templateMessageView;

   public OtherTemplateMessageBinding(@NonNull OtherTemplateMessageView root,
         @NonNull OtherTemplateMessageView templateMessageView) {
      this.root = root;
      this.templateMessageView = templateMessageView;
   }

   @NonNull
   public static OtherTemplateMessageBinding bind(@NonNull View rootView) {
      // An explicit null check, so a null root fails with a message naming rootView instead of
      // failing later.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // If the inflated root is some other view type, this cast throws ClassCastException.
      OtherTemplateMessageView templateMessageView = (OtherTemplateMessageView) rootView;

      return new OtherTemplateMessageBinding(templateMessageView, templateMessageView);
   }

   @NonNull
   public static OtherTemplateMessageBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws.
      View root = inflater.inflate(UikitResourceIds.otherTemplateMessageLayout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public OtherTemplateMessageView getRoot() {
      return root;
   }
}
