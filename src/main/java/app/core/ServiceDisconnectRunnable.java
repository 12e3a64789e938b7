/*
 * When run, reports state 2 with the message "Service disconnected" to the stored listener.
 */
package app.core;

public final class ServiceDisconnectRunnable implements Runnable {
   public final ServiceStateListener listener;

   public ServiceDisconnectRunnable(ServiceStateListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.onStateChanged(2, "Service disconnected");
   }
}
