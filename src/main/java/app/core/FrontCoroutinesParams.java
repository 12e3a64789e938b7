/*
 * Bundles a DispatcherSet and a CoroutineExceptionHandler and builds coroutine scopes from them.
 * createScope adds the given dispatcher and the handler to an existing scope. With no scope, it
 * builds a new one from a fresh SupervisorJob, the dispatcher and the handler, so one failing
 * child does not cancel its siblings. createScope$default fills omitted arguments from a bit mask
 * before calling createScope. equals, hashCode and toString compare and print both fields, giving
 * value semantics.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class FrontCoroutinesParams {
   public final DispatcherSet dispatchers;
   public final CoroutineExceptionHandler exceptionHandler;

   public FrontCoroutinesParams(DispatcherSet dispatchers, CoroutineExceptionHandler exceptionHandler) {
      Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
      Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");
      this.dispatchers = dispatchers;
      this.exceptionHandler = exceptionHandler;
   }

   /**
    * Mask bit 1 discards the passed scope, so a new supervisor scope is built. Bit 2 takes the
    * default dispatcher from the set. e.g. mask 3 gives a new scope on the default dispatcher.
    */
   public static CoroutineScope createScope$default(FrontCoroutinesParams params, CoroutineScope scope, CoroutineDispatcher dispatcher, int mask, Object marker) {
      if ((mask & 1) != 0) {
         scope = null;
      }

      if ((mask & 2) != 0) {
         dispatcher = params.dispatchers.getDefaultDispatcher();
      }

      return params.createScope(scope, dispatcher);
   }

   public final CoroutineScope createScope(CoroutineScope $this$createScope, CoroutineDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
      // With a receiver scope, its existing job is kept and only the dispatcher and handler are
      // added; no new SupervisorJob is created in that case.
      return $this$createScope != null ? CoroutineScopeKt.plus(CoroutineScopeKt.plus($this$createScope, dispatcher), this.exceptionHandler) : CoroutineScopeKt.plus(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher)), this.exceptionHandler);
   }

   public final DispatcherSet getDispatchers() {
      return this.dispatchers;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FrontCoroutinesParams)) {
         return false;
      } else {
         FrontCoroutinesParams params = (FrontCoroutinesParams)other;
         if (!Intrinsics.areEqual(this.dispatchers, params.dispatchers)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.exceptionHandler, params.exceptionHandler);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines both field hashes with multiplier 31, consistent with equals comparing the same
      // two fields.
      return this.dispatchers.hashCode() * 31 + this.exceptionHandler.hashCode();
   }

   @Override
   public String toString() {
      DispatcherSet dispatchers = this.dispatchers;
      CoroutineExceptionHandler handler = this.exceptionHandler;
      return "FrontCoroutinesParams(dispatchers=" + dispatchers + ", exceptionHandler=" + handler + ")";
   }
}
