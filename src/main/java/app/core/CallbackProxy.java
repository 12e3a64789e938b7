/*
 * Delivers a stored callback through the subclass's dispatch, then marks the proxy delivered and
 * removes it from the owning connection's proxy collection. The callback field is read and cleared
 * under the proxy's own lock, but dispatch itself runs outside that lock. A second invoke only
 * logs a warning, because the first invoke's unregister already cleared the callback.
 */
package app.core;

import android.util.Log;

public abstract class CallbackProxy {
   public final ClientConnection owner;
   public boolean delivered;
   public Object callback;

   public CallbackProxy(ClientConnection owner, Object callback) {
      this.owner = owner;
      this.callback = callback;
      this.delivered = false;
   }

   public abstract void dispatch(Object callback);

   public abstract void onDispatched();

   public final void invoke() {
      Object current;
      synchronized(this) {
         current = this.callback;
         if (this.delivered) {
            StringBuilder builder = new StringBuilder();
            builder.append("Callback proxy ");
            builder.append(this.toString());
            builder.append(" being reused. This is not safe.");
            Log.w("GmsClient", builder.toString());
         }
      }

      // Skipped once detach has cleared the callback, so dispatch is never handed null.
      if (current != null) {
         this.dispatch(current);
      }

      synchronized(this) {
         this.delivered = true;
      }

      this.unregister();
   }

   public final void detach() {
      synchronized(this) {
         this.callback = null;
      }
   }

   public final void unregister() {
      this.detach();
      // Locks the shared collection object itself, so this removal is serialized with any other
      // code that synchronizes on the same collection.
      synchronized(ClientConnection.getCallbackProxies(this.owner)) {
         ClientConnection.getCallbackProxies(this.owner).remove(this);
      }
   }
}
