/*
 * Binds the views of the message composer layout to typed fields. bind looks up each required
 * child by id in turn and stops at the first missing one. id always holds the last id tried, so
 * the exception names the view that was not found. The root LinearLayout also serves as
 * contentLayout, so both fields hold the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageComposerBinding implements ViewBinding {
   public final LinearLayout root;
   public final FrameLayout container;
   public final ImageView avatar;
   public final ImageView statusIcon;
   public final LinearLayout contentLayout;
   public final TextView title;

   public MessageComposerBinding(LinearLayout root, FrameLayout container, ImageView avatar, ImageView statusIcon, LinearLayout contentLayout, TextView title) {
      this.root = root;
      this.container = container;
      this.avatar = avatar;
      this.statusIcon = statusIcon;
      this.contentLayout = contentLayout;
      this.title = title;
   }

   public static MessageComposerBinding bind(View view) {
      int id = ViewIds.container;
      FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(view, id);
      if (container != null) {
         id = ViewIds.avatar;
         ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, id);
         if (avatar != null) {
            id = ViewIds.statusIcon;
            ImageView statusIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (statusIcon != null) {
               // The root view itself is cast, not looked up; a root of another type throws
               // ClassCastException.
               LinearLayout root = (LinearLayout)view;
               id = ViewIds.title;
               TextView title = (TextView)ViewBindings.findChildViewById(view, id);
               if (title != null) {
                  return new MessageComposerBinding(root, container, avatar, statusIcon, root, title);
               }
            }
         }
      }

      // Reached only when a lookup returned null; for example, if avatar is missing, id still
      // holds the avatar id here.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static MessageComposerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToParent false so the returned view is the layout root rather than the
      // parent, while the parent still supplies layout parameters. The view is added by hand when
      // asked.
      View view = inflater.inflate(UikitResourceIds.messageComposerLayout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
