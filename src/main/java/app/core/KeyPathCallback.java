/*
 * Immutable triple of a value, a PropertyPath and a UnaryCallback.
 */
package app.core;

public final class KeyPathCallback {
   public final UnaryCallback callback;
   public final PropertyPath keyPath;
   public final Object value;

   public KeyPathCallback(Object value, PropertyPath keyPath, UnaryCallback callback) {
      this.value = value;
      this.keyPath = keyPath;
      this.callback = callback;
   }

   /**
    * Wraps the constant in a ConstantValueCallback, so the callback returns that constant for any
    * argument.
    */
   public KeyPathCallback(Object value, PropertyPath keyPath, Object constant) {
      this(value, keyPath, (UnaryCallback)(new ConstantValueCallback(constant)));
   }

   public final UnaryCallback getCallback() {
      return this.callback;
   }

   public final PropertyPath getKeyPath() {
      return this.keyPath;
   }

   public final Object getValue() {
      return this.value;
   }
}
