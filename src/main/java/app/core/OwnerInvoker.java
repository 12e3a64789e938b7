/*
 * Deferred call that returns SessionState3.lazyGet for the held owner each time it is invoked.
 */
package app.core;

public class OwnerInvoker implements Function0 {
   public final SessionState3 owner;

   public OwnerInvoker(SessionState3 owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return SessionState3.lazyGet(this.owner);
   }
}
