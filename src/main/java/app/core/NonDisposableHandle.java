/*
 * Shared handle whose dispose does nothing, which has no parent, and whose a(cause) always returns
 * false.
 */
package app.core;

import app.core.EP;
import app.core.Qy0;
import app.core.Tr1;

public final class NonDisposableHandle implements Qy0, EP {

   /**
    * The class holds no state, so this single instance serves every caller.
    */
   public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

   @Override
   public void dispose() {
   }

   @Override
   public Tr1 getParent() {
      return null;
   }

   @Override
   public boolean a(Throwable cause) {
      return false;
   }

   public String toString() {
      return "NonDisposableHandle";
   }
}
