package app.core;

/**
 * Minimal continuation that ignores result delivery.
 */
public class NoopContinuation implements Continuation2 {
   /**
    * Results and failures are both discarded.
    */
   @Override
   public void resumeWith(Object result) {
   }

   /**
    * Reports the IO dispatcher as its context.
    */
   @Override
   public ContextChain getContext() {
      return CoroutineDispatchers.getIoDispatcher();
   }
}
