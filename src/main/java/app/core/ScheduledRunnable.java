/*
 * Handles a connection result for a chat controller's service. It first clears the service's
 * running marker, then either schedules a delayed retry task or calls the service's fallback at
 * once.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ScheduledRunnable implements Runnable {
   public final ConnectionResult request;
   public final ChatController owner;

   public ScheduledRunnable(ChatController owner, ConnectionResult request) {
      this.request = request;
      this.owner = owner;
   }

   @Override
   public final void run() {
      ChatService service = this.owner.chatService;
      ChatService.setRunning(service, null);
      // Error code 7777 is retried after a delay when the flag is enabled.
      if (service.settings.getFlags().isEnabled(null, ConfigKeys.DEFERRED_RETRY_ENABLED) && this.request.getErrorCode() == 7777) {
         // The single-thread scheduler is created lazily on the first retry and stored on the
         // service for later retries.
         if (ChatService.getScheduler(service) == null) {
            ChatService.setScheduler(service, Executors.newScheduledThreadPool(1));
         }

         // The delay is read from config in milliseconds, and returning here skips the fallback.
         ChatService.getScheduler(service).schedule(new PostBackgroundTask(this), ((Long)ConfigKeys.DEFERRED_RETRY_DELAY_MS.get(null)).longValue(), TimeUnit.MILLISECONDS);
         return;
      }

      ChatService.fallback(service);
   }
}
