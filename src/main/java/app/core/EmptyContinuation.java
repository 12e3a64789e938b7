/*
 * A single shared instance serves wherever a continuation is required but its outcome is never
 * read.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation that discards every result; its context is always the empty context.
 */
public final class EmptyContinuation implements Continuation {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();
   public static final CoroutineContext context;

   static {
      context = EmptyCoroutineContext.INSTANCE;
   }

   public EmptyContinuation() {
   }

   @Override
   public CoroutineContext getContext() {
      return context;
   }

   @Override
   public void resumeWith(Object result) {
   }
}
