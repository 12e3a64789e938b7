/*
 * Defines a callback that receives the cancellation cause, plus an adapter that forwards the cause
 * to a caller-supplied Function1.
 */
package app.core;

public interface CancelHandler extends Disposable {
  void cancel(Throwable th);

  final class UserSuppliedCancelHandler implements CancelHandler {
    public final Function1 handler;

    public UserSuppliedCancelHandler(Function1 handler) {
      this.handler = handler;
    }

    @Override
    public void cancel(Throwable th) {
      this.handler.invoke(th);
    }

    @Override
    public String toString() {
      // Shows the handler's simple class name and this object's hex address.
      return "CancelHandler.UserSupplied[" + ClassNameUtils.simpleClassName(this.handler) + "@" + ClassNameUtils.hexAddress(this) + "]";
    }
  }
}
