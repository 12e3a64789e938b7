/*
 * Adapts ActionOwner.handle to UnaryCallback: invoke casts its argument to ActionItem and passes
 * it with the stored owner.
 */
package app.core;

public class ActionAdapter implements UnaryCallback {
   public final ActionOwner delegate;

   public ActionAdapter(ActionOwner callback) {
      this.delegate = callback;
   }

   @Override
   public Object invoke(Object param) {
      return ActionOwner.handle(this.delegate, (ActionItem)param);
   }
}
