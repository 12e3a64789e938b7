/*
 * Base for data-binding classes that keep one extra view, passed apart from the superclass root,
 * as rootView.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
   public final View rootView;

   public BaseBinding(Object bindingComponent, View root, int localFieldCount, View view) {
      super(bindingComponent, root, localFieldCount);
      this.rootView = view;
   }
}
