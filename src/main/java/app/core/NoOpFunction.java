/*
 * A shared, stateless one-argument function that ignores its argument and always returns null.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class NoOpFunction implements Function1 {
   public static final NoOpFunction INSTANCE = new NoOpFunction();

   @Override
   public final Void invoke(Object value) {
      return null;
   }
}
