/*
 * View binding for the channel cover header layout. inflate builds the layout detached, optionally
 * adds it to the parent, then calls bind. bind looks up each required child by ID, and the first
 * one that is absent raises a NullPointerException naming its resource. The root LinearLayout is
 * stored both as root and as headerLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelCoverBinding3 implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final TextView description;

   @NonNull
   public final View divider;

   @NonNull
   public final ImageButton leftButton;

   @NonNull
   public final ChannelCoverView cover;

   @NonNull
   public final ImageButton rightButton;

   @NonNull
   public final LinearLayout headerLayout;

   @NonNull
   public final TextView title;

   @NonNull
   public final LinearLayout textLayout;

   public ChannelCoverBinding3(@NonNull LinearLayout root, @NonNull TextView description,
         @NonNull View divider, @NonNull ImageButton leftButton, @NonNull ChannelCoverView cover,
         @NonNull ImageButton rightButton, @NonNull LinearLayout headerLayout,
         @NonNull TextView title, @NonNull LinearLayout textLayout) {
      this.root = root;
      this.description = description;
      this.divider = divider;
      this.leftButton = leftButton;
      this.cover = cover;
      this.rightButton = rightButton;
      this.headerLayout = headerLayout;
      this.title = title;
      this.textLayout = textLayout;
   }

   @NonNull
   public static ChannelCoverBinding3 bind(@NonNull View rootView) {
      int id;
      // Any failed lookup breaks out of this labeled block with id still holding the ID being
      // searched for. The code after the block can then name exactly which view was missing.
      missingId: {
         id = IdRes.description;
         TextView description = ViewBindings.findChildViewById(rootView, id);
         if (description == null) {
            break missingId;
         }

         id = IdRes.divider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         id = IdRes.leftButton;
         ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
         if (leftButton == null) {
            break missingId;
         }

         id = IdRes.cover;
         ChannelCoverView cover = ViewBindings.findChildViewById(rootView, id);
         if (cover == null) {
            break missingId;
         }

         id = IdRes.rightButton;
         ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
         if (rightButton == null) {
            break missingId;
         }

         // The header layout is the root itself, cast rather than looked up, so a root that is not
         // a LinearLayout throws ClassCastException.
         LinearLayout headerLayout = (LinearLayout) rootView;

         id = IdRes.title;
         TextView title = ViewBindings.findChildViewById(rootView, id);
         if (title == null) {
            break missingId;
         }

         id = IdRes.textLayout;
         LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
         if (textLayout == null) {
            break missingId;
         }

         // headerLayout fills both the root and headerLayout parameters, so those two fields refer
         // to the same view.
         return new ChannelCoverBinding3(headerLayout, description, divider, leftButton, cover,
             rightButton, headerLayout, title, textLayout);
      }
      // Reached only when a lookup returned null, and it turns the numeric ID into its resource
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ChannelCoverBinding3 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated without attaching and then added by hand. When attachToParent is
      // true, parent must be non-null or addView throws.
      View root = inflater.inflate(UikitResourceIds.channelCoverLayout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return root;
   }
}
