/*
 * Callback that ignores its argument and returns the value fixed at construction.
 */
package app.core;

public final class ConstantValueCallback extends LambdaBase implements UnaryCallback {
   public final Object value;

   public ConstantValueCallback(Object value) {
      super(1);
      this.value = value;
   }

   @Override
   public Object invoke(Object arg) {
      // An argument that is not a TransformArgs throws ClassCastException; null passes through.
      return this.provideValue((TransformArgs)arg);
   }

   public final Object provideValue(TransformArgs args) {
      return this.value;
   }
}
