/*
 * Stateless shared function that maps a SerializerKey to its serializer through ResultMapper4.
 */
package app.core;

public class ResultMapper2 implements UnaryCallback {
   public static final ResultMapper2 INSTANCE = new ResultMapper2();

   @Override
   public Object invoke(Object value) {
      // Any other argument type throws ClassCastException.
      return ResultMapper4.getSerializer((SerializerKey)value);
   }
}
