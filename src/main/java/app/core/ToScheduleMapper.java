/*
 * Stateless Function1 singleton: casts the key to SerializerKey and returns
 * SerializerRegistry.lookup for it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ToScheduleMapper implements Function1 {

   public static final ToScheduleMapper INSTANCE = new ToScheduleMapper();

   @Override
   public Object invoke(Object key) {
      return SerializerRegistry.lookup((SerializerKey) key);
   }
}
