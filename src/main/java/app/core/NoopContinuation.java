/*
 * Continuation reporting the IO dispatcher as its context; resumeWith drops both successful values
 * and exceptions, so completion through it goes unobserved.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Minimal continuation that ignores result delivery.
 */
public class NoopContinuation implements Continuation<Object> {
   @Override
   public void resumeWith(Object result) {
   }

   @Override
   public CoroutineContext getContext() {
      return Dispatchers.getIO();
   }
}
