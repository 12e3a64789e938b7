/*
 * Timer task that must run on the session's worker thread. Each run takes at most one package from
 * the session's pending queue, records the trigger time, and sends a broadcast with a fixed action
 * to that package only. It then schedules the next run, even when the queue was empty.
 */
package app.core;

import android.content.Intent;

public final class TriggerUriTask extends BaseTimer {
   public final ServiceSession owner;

   public TriggerUriTask(ServiceSession session, Releasable releasable) {
      super(releasable);
      this.owner = session;
   }

   @Override
   public final void run() {
      ServiceSession session = this.owner;
      session.getWorker().checkOnWorkerThread();
      // pollFirst removes the package, so each queued package is notified once per queue entry.
      String packageName = (String) ServiceSession.getPendingTriggerPackages(session).pollFirst();
      if (packageName != null) {
         ServiceSession.setLastTriggerTime(session, session.getClock().currentTimeMillis());
         session.getLogger().verbose().log("Sending trigger URI notification to app", packageName);
         Intent intent = new Intent();
         intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
         intent.setPackage(packageName);
         ServiceSession.sendBroadcast(session.getContext(), intent);
      }

      ServiceSession.scheduleNext(session);
   }
}
