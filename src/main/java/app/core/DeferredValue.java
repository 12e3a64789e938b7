package app.core;

/**
 * Supplies the value resolved from its [DeferredOwner].
 */
public class DeferredValue implements Function0 {
   public final DeferredOwner owner;

   public DeferredValue(DeferredOwner owner) {
      this.owner = owner;
   }

   /**
    * Resolves again on every call; nothing is cached here.
    */
   @Override
   public Object invoke() {
      return DeferredOwner.resolveValue(owner);
   }
}
