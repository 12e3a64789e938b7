package app.core;

/**
 * Declares no members of its own; the nested ResultCallback reports a single boolean result.
 */
public interface ConnectionListener extends LifecycleObserver2 {
   public interface ResultCallback {
      void onResult(boolean result);
   }
}
