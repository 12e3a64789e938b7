package app.core;

/**
 * Continuation that discards every result; its context is always the default dispatchers.
 */
public final class EmptyContinuation implements Continuation2 {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();
   public static final ContextChain context;

   static {
      context = DefaultDispatchers.INSTANCE;
   }

   public EmptyContinuation() {
   }

   @Override
   public ContextChain getContext() {
      return context;
   }

   @Override
   public void resumeWith(Object result) {
   }
}
