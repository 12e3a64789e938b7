/*
 * Each time the delegate chain is swapped, this resolves the dispatcher of the old chain and of
 * the new one. It then returns a fresh SingleActiveTransition around the new chain, so the same
 * check runs on the next swap.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

// Deactivates the previous dispatcher when the chain switches to a different context.
public final class SingleActiveTransition extends ForwardingContext {
   public SingleActiveTransition(CoroutineContext chain) {
      super(chain);
   }

   @Override
   public ForwardingContext withDelegate(CoroutineContext oldChain, CoroutineContext newChain) {
      CoroutineDispatcher oldContext = ContextChains.resolveContext(oldChain);
      CoroutineDispatcher newContext = ContextChains.resolveContext(newChain);
      // Nothing is deactivated when the dispatcher stays the same or when the old one is not a
      // DeferredDispatcher.
      if (oldContext instanceof DeferredDispatcher && !Intrinsics.areEqual(oldContext, newContext)) {
         ((DeferredDispatcher)oldContext).setActive(false);
      }

      return new SingleActiveTransition(newChain);
   }
}
