/*
 * Binding for a layout whose root is the message view itself, so rootView and messageView hold the
 * same object and bind needs no child lookups.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.MyUserMessageView;

public final class MyUserMessageBinding implements ViewBinding {
   public final MyUserMessageView rootView;
   public final MyUserMessageView messageView;

   public MyUserMessageBinding(MyUserMessageView rootView, MyUserMessageView messageView) {
      this.rootView = rootView;
      this.messageView = messageView;
   }

   public static MyUserMessageBinding bind(View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         // A root of any other type throws ClassCastException.
         MyUserMessageView messageView = (MyUserMessageView)view;
         return new MyUserMessageBinding(messageView, messageView);
      }
   }

   public static MyUserMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so bind receives the inflated root, not the parent; it is added to the
      // parent afterwards when requested.
      View view = inflater.inflate(UikitResourceIds.myUserMessageLayout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   @Override
   public MyUserMessageView getRoot() {
      return this.rootView;
   }
}
