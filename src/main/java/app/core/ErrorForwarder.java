/*
 * Completion node that cannot be cancelled and hands any cancellation cause to its onError
 * callback.
 */
package app.core;

public final class ErrorForwarder extends CompletionNode {
   public final UnaryCallback onError;

   public ErrorForwarder(UnaryCallback onError) {
      this.onError = onError;
   }

   @Override
   public boolean isCancellable() {
      return false;
   }

   @Override
   public void onCancelled(Throwable cause) {
      this.onError.invoke(cause);
   }
}
