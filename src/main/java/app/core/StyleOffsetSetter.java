/*
 * Singleton two-argument function that sets a StyleNode's offset from an OffsetSpec's first and
 * second components. genericStyle uses it to push the builder's offset, which the node factory
 * does not set.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyleOffsetSetter extends Lambda implements Function2 {
   public static final StyleOffsetSetter INSTANCE = new StyleOffsetSetter();

   public StyleOffsetSetter() {
      super(2);
   }

   public final void applyOffset(StyleNode $this$set, OffsetSpec it) {
      Intrinsics.checkNotNullParameter($this$set, "$this$set");
      Intrinsics.checkNotNullParameter(it, "it");
      $this$set.setOffset(it.getFirst(), it.getSecond());
   }

   @Override
   public Object invoke(Object node, Object it) {
      // The untyped arguments are cast, so arguments of other types throw ClassCastException. The
      // call always returns Unit.
      this.applyOffset((StyleNode)node, (OffsetSpec)it);
      return Unit.INSTANCE;
   }
}
