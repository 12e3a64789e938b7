/*
 * Singleton two-argument function that gives a StyleNode the TransitionOptions passed in.
 * genericStyle uses it for the builder's transition, since the node factory does not set
 * transitions.
 */
package app.core;

import com.mapbox.maps.TransitionOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyleTransitionSetter extends Lambda implements Function2 {
   public static final StyleTransitionSetter INSTANCE = new StyleTransitionSetter();

   public StyleTransitionSetter() {
      super(2);
   }

   public final void applyTransition(StyleNode $this$set, TransitionOptions it) {
      Intrinsics.checkNotNullParameter($this$set, "$this$set");
      Intrinsics.checkNotNullParameter(it, "it");
      $this$set.setTransition(it);
   }

   @Override
   public Object invoke(Object node, Object it) {
      // Both arguments are cast before use, so a wrong type throws ClassCastException. Unit is
      // returned because the caller expects a Function2 result.
      this.applyTransition((StyleNode)node, (TransitionOptions)it);
      return Unit.INSTANCE;
   }
}
