/*
 * Stateless one-argument Kotlin function, shared through INSTANCE, that answers a ListErrorHandler
 * with an empty list and a null error.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyResultHandler2 extends Lambda implements Function1 {
   public static final EmptyResultHandler2 INSTANCE = new EmptyResultHandler2();

   public EmptyResultHandler2() {
      super(1);
   }

   public final void accept(ListErrorHandler handler) {
      // A null handler throws at once, naming the parameter "it".
      Intrinsics.checkNotNullParameter(handler, "it");
      // Reports completion with no items and no error, rather than a failure.
      handler.onComplete(CollectionsKt.emptyList(), null);
   }

   @Override
   public Object invoke(Object handler) {
      this.accept((ListErrorHandler)handler);
      return Unit.INSTANCE;
   }
}
