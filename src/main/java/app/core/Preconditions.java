/*
 * Static argument checks that throw with descriptive messages. The entry check rejects a null key
 * before a null value. The count check returns a non-negative value unchanged. The removal check
 * defers to a state check.
 */
package app.core;

public abstract class Preconditions {
   public static void checkEntry(Object key, Object value) {
      // The key is checked first, so an entry where both key and value are null reports the null
      // key.
      if (key == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("null key in entry: null=");
         builder.append(value);
         throw new NullPointerException(builder.toString());
      } else if (value == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("null value in entry: ");
         builder.append(key);
         builder.append("=null");
         throw new NullPointerException(builder.toString());
      }
   }

   /**
    * Zero passes. A value of -1 with the name "size" throws with the message "size cannot be
    * negative but was: -1".
    */
   public static int checkNonNegative(int value, String name) {
      if (value >= 0) {
         return value;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(name);
         builder.append(" cannot be negative but was: ");
         builder.append(value);
         throw new IllegalArgumentException(builder.toString());
      }
   }

   public static void checkRemoveCalled(boolean canRemove) {
      StateChecks.checkState(canRemove, "no calls to next() since the last call to remove()");
   }
}
