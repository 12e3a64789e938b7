/*
 * Wraps an Action so that invoking it returns LazyHelper.resolve applied to the stored delegate.
 */
package app.core;

public class DelegatingInvoker implements Action {
   public final Action delegate;

   public DelegatingInvoker(Action delegate) {
      this.delegate = delegate;
   }

   @Override
   public Object invoke() {
      return LazyHelper.resolve(this.delegate);
   }
}
