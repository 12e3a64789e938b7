/*
 * Static helpers that read a typed value out of a Bundle and store one value under the fixed key
 * "value".
 */
package app.core;

import android.os.Bundle;

public abstract class BundleUtils {
   /**
    * Returns defaultValue when the key is missing or maps to null. Returns the stored value when
    * its class is the given type or a subtype of it. Any other class throws IllegalStateException
    * naming the key and both class names.
    */
   public static Object getTypedValue(Bundle bundle, String key, Class type, Object defaultValue) {
      Object value = bundle.get(key);
      if (value == null) {
         return defaultValue;
      } else if (type.isAssignableFrom(value.getClass())) {
         return value;
      } else {
         throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
      }
   }

   /**
    * A Double or Long keeps its numeric type. Any other value, such as an Integer 5, is stored as
    * the string "5".
    */
   public static void putValue(Bundle bundle, Object value) {
      if (value instanceof Double) {
         bundle.putDouble("value", ((Number)value).doubleValue());
      } else if (value instanceof Long) {
         bundle.putLong("value", ((Number)value).longValue());
      } else {
         bundle.putString("value", value.toString());
      }

   }
}
