/*
 * Runnable that, when run, passes the owner, key and timestamp it was created with to
 * UpdateScheduler.applyUpdate.
 */
package app.core;

public final class ScheduledUpdate implements Runnable {
    @Override
    public final void run() {
      UpdateScheduler.applyUpdate(this.owner, this.key, this.timestamp);
    }
    public final  UpdateScheduler owner;
    public final String key;
    public final long timestamp;

    public ScheduledUpdate(UpdateScheduler owner, String key, long timestamp) {
      this.key = key;
      this.timestamp = timestamp;
      this.owner = owner;
    }
}
