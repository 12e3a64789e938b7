/*
 * Null checks for provided values, with a distinct exception and message for each case.
 */
package app.core;

import java.util.Objects;

public abstract class ProvidesChecks {
   /**
    * The error message uses the canonical name of the given type, so type must be non-null.
    */
   public static void requireSet(Object value, Class type) {
      if (value == null) {
         throw new IllegalStateException(type.getCanonicalName() + " must be set");
      }
   }

   public static Object requireNonNullReceiver(Object value) {
      return Objects.requireNonNull(value);
   }

   /**
    * Returns the value unchanged when it is non-null.
    */
   public static Object requireNonNullProvided(Object value) {
      if (value != null) {
         return value;
      } else {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
   }
}
