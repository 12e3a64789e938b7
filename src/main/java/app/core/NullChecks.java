/*
 * Null-checks the array elements before a given length, in index order. The first null throws a
 * NullPointerException naming its index; otherwise the same array is returned.
 */
package app.core;

public abstract class NullChecks {
   public static Object requireNonNullAt(Object obj, int index) {
      if (obj == null) {
         throw new NullPointerException("at index " + index);
      } else {
         return obj;
      }
   }

   public static Object[] requireAllNonNull(Object... os) {
      return requireAllNonNullUpTo(os, os.length);
   }

   /**
    * A length above os.length throws ArrayIndexOutOfBoundsException once i passes the end.
    */
   public static Object[] requireAllNonNullUpTo(Object[] os, int length) {
      for (int i = 0; i < length; i++) {
         requireNonNullAt(os[i], i);
      }

      return os;
   }

   public static Object[] copyArray(Object[] original, int length) {
      return java.util.Arrays.copyOf(original, length);
   }
}
