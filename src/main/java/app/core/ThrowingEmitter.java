/*
 * A flow collector that fails on its first emit by rethrowing the stored throwable unchanged; the
 * emitted value is never used.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingEmitter implements FlowCollector {
   public final Throwable throwable;

   public ThrowingEmitter(Throwable throwable) {
      this.throwable = throwable;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      // sneakyThrow always throws, so the outer throw never runs; it only lets emit end without
      // returning a value.
      throw sneakyThrow(this.throwable);
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked under erasure, so the original throwable propagates as it is,
      // checked exceptions included.
      throw (T) thrown;
   }
}
