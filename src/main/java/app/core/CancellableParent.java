/*
 * Cancel handler that exposes its parent job and can attempt a cancellation with a cause.
 */
package app.core;

public interface CancellableParent extends CancelHandlerFunction {
   ParentJob getParent();

   boolean tryCancel(Throwable cause);
}
