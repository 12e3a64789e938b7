/*
 * Data-binding base class whose layout root is a FrameLayout, exposed as rootView alongside the
 * generic binding state.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
   public final FrameLayout rootView;

   public FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootView) {
      super(bindingComponent, root, localFieldCount);
      this.rootView = rootView;
   }
}
