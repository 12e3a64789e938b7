/*
 * Acts as a cancellable cancellation handler. When its job is cancelled, it cancels the held
 * continuation with the cause that the continuation derives from that job.
 */
package app.core;

public final class FailureResumer extends CancellationNode {
   public final SuspendedContinuation continuation;

   public FailureResumer(SuspendedContinuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public boolean isCancellable() {
      return true;
   }

   @Override
   public void onCancelled(Throwable cause) {
      SuspendedContinuation continuation = this.continuation;
      continuation.cancelWithParent(continuation.getCancellationCause(this.getJob()));
   }
}
