/*
 * Holds a wake lock only while both stayAwake and playing are true; each setter stores its flag
 * and then calls updateWakeLock. The first setStayAwake(true) creates the lock, and it is kept
 * afterwards.
 */
package app.core;

import android.content.Context;
import android.os.PowerManager;

import app.core.ZJ1;

public final class WakeLockManager2 {
   public final PowerManager powerManager;
   public PowerManager.WakeLock wakeLock;
   public boolean stayAwake;
   public boolean playing;

   public WakeLockManager2(Context context) {
      this.powerManager = (PowerManager)context.getApplicationContext().getSystemService("power");
   }

   /**
    * Does nothing until a lock exists. Example: setStayAwake(true) then setPlaying(true) acquires
    * the lock, and a later setPlaying(false) releases it.
    */
   public final void updateWakeLock() {
      if (this.wakeLock != null) {
         if (this.stayAwake && this.playing) {
            this.wakeLock.acquire();
         } else {
            this.wakeLock.release();
         }
      }

   }

   public void setPlaying(boolean playing) {
      this.playing = playing;
      this.updateWakeLock();
   }

   public void setStayAwake(boolean stayAwake) {
      if (stayAwake && this.wakeLock == null) {
         PowerManager powerManager = this.powerManager;
         // When the power service lookup returned null, this returns before stayAwake is stored,
         // so the flag keeps its old value.
         if (powerManager == null) {
            ZJ1.i("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
            return;
         }

         PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
         this.wakeLock = wakeLock;
         // Not reference-counted, so repeated acquire calls do not stack and a single release
         // frees the lock.
         wakeLock.setReferenceCounted(false);
      }

      this.stayAwake = stayAwake;
      this.updateWakeLock();
   }
}
