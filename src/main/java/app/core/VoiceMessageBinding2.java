/*
 * View binding for a voice-message layout. inflate creates the layout, and bind resolves its nine
 * child views by id and stores them with the root in final fields. A binding exists only when
 * every child is present; there is no partial result. Callers reach the widgets through the public
 * fields and the root through getRoot.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

public final class VoiceMessageBinding2 implements ViewBinding {
   /**
    * The view handed to bind, cast to ConstraintLayout.
    */
   public final ConstraintLayout root;

   /**
    * Each child field is bound from the IdRes constant of the same name.
    */
   public final TextView firstText;

   public final ImageButton firstButton;

   public final ImageButton secondButton;

   public final ImageButton thirdButton;

   public final ImageButton fourthButton;

   public final ImageButton fifthButton;

   public final VoiceProgressView progressView;

   public final ImageView imageView;

   public final TextView secondText;

   public VoiceMessageBinding2(ConstraintLayout root, TextView firstText, ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton, ImageButton fourthButton, ImageButton fifthButton, VoiceProgressView progressView, ImageView imageView, TextView secondText) {
      this.root = root;
      this.firstText = firstText;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.fourthButton = fourthButton;
      this.fifthButton = fifthButton;
      this.progressView = progressView;
      this.imageView = imageView;
      this.secondText = secondText;
   }

   /**
    * Looks the children up one at a time, from firstText through the buttons, progressView and
    * imageView to secondText, and stops at the first null. id is updated before each lookup, so
    * after a failure it holds the missing view's id, and the thrown NullPointerException reads
    * "Missing required view with ID: " followed by that view's resource name.
    */
   public static VoiceMessageBinding2 bind(View view) {
      int id = IdRes.firstText;
      TextView firstText = (TextView)ViewBindings.findChildViewById(view, id);
      if (firstText != null) {
         id = IdRes.firstButton;
         ImageButton firstButton = (ImageButton)ViewBindings.findChildViewById(view, id);
         if (firstButton != null) {
            id = IdRes.secondButton;
            ImageButton secondButton = (ImageButton)ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
               id = IdRes.thirdButton;
               ImageButton thirdButton = (ImageButton)ViewBindings.findChildViewById(view, id);
               if (thirdButton != null) {
                  id = IdRes.fourthButton;
                  ImageButton fourthButton = (ImageButton)ViewBindings.findChildViewById(view, id);
                  if (fourthButton != null) {
                     id = IdRes.fifthButton;
                     ImageButton fifthButton = (ImageButton)ViewBindings.findChildViewById(view, id);
                     if (fifthButton != null) {
                        id = IdRes.progressView;
                        VoiceProgressView progressView = (VoiceProgressView)ViewBindings.findChildViewById(view, id);
                        if (progressView != null) {
                           id = IdRes.imageView;
                           ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                           if (imageView != null) {
                              id = IdRes.secondText;
                              TextView secondText = (TextView)ViewBindings.findChildViewById(view, id);
                              if (secondText != null) {
                                 // view itself must be a ConstraintLayout, or this cast throws
                                 // ClassCastException.
                                 return new VoiceMessageBinding2((ConstraintLayout)view, firstText, firstButton, secondButton, thirdButton, fourthButton, fifthButton, progressView, imageView, secondText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after some lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   /**
    * Always inflates with attachToParent false, so parent can supply layout params without the
    * view being attached; the view is then added by hand when asked. parent may be null only when
    * attachToParent is false, because addView is called on it.
    */
   public static VoiceMessageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutIds.voiceMessage, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
