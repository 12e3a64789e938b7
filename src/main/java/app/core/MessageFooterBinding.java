/*
 * View binding for the message footer layout. inflate creates the view tree, and bind finds the
 * required children by ID, failing at the first missing one, then keeps them as fields. container
 * is the root itself.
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

public final class MessageFooterBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final View dividerView;
   @NonNull
   public final ImageButton menuButton;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final TextView subtitleView;

   public MessageFooterBinding(@NonNull LinearLayout rootX, @NonNull View dividerViewX, @NonNull ImageButton menuButtonX, @NonNull TextView titleViewX, @NonNull LinearLayout containerX, @NonNull TextView subtitleViewX) {
      this.rootView = (LinearLayout)rootX;
      this.dividerView = dividerViewX;
      this.menuButton = (ImageButton)menuButtonX;
      this.titleView = (TextView)titleViewX;
      this.container = (LinearLayout)containerX;
      this.subtitleView = (TextView)subtitleViewX;
   }

   @NonNull
   public static MessageFooterBinding bind(@NonNull View rootView) {
      int id = UikitResourceIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView != null) {
         id = UikitResourceIds.menuButton;
         ImageButton menuButton = (ImageButton)ViewBindings.findChildViewById(rootView, id);
         if (menuButton != null) {
            id = UikitResourceIds.titleView;
            TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
               // The root is cast, not looked up, so this step cannot fail on a missing view, only
               // with ClassCastException if the root is not a LinearLayout.
               LinearLayout container = (LinearLayout)rootView;
               id = UikitResourceIds.subtitleView;
               TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (subtitleView != null) {
                  return new MessageFooterBinding((LinearLayout)rootView, dividerView, menuButton, titleView, container, subtitleView);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static MessageFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false returns the layout's own root rather than the parent, which
      // bind needs. Attaching is then done by hand, so attachToParent true requires a non-null
      // parent.
      View root = inflater.inflate(LayoutIds.messageFooter, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
