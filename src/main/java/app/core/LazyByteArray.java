/*
 * Holds bytes that a subclass produces on demand and caches them only through a weak reference.
 * The garbage collector may drop the cached copy, and getBytes then computes the bytes again.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class LazyByteArray extends ByteArrayHolder {
   /**
    * A shared reference to null, so the first getBytes call finds no cached copy and computes one.
    */
   public static final WeakReference emptyRef = new WeakReference((Object)null);
   public WeakReference cachedRef;

   public LazyByteArray(byte[] bytes) {
      super(bytes);
      this.cachedRef = emptyRef;
   }

   public abstract byte[] computeBytes();

   @Override
   public final byte[] getBytes() {
      byte[] bytes;
      // Locking this makes a concurrent caller wait and reuse the array that another caller has
      // just computed.
      synchronized(this) {
         bytes = (byte[])this.cachedRef.get();
         // Recomputed once the weakly held copy has been collected.
         if (bytes == null) {
            bytes = this.computeBytes();
            this.cachedRef = new WeakReference(bytes);
         }
      }

      return bytes;
   }
}
