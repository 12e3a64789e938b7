/*
 * When run, posts a ConnectionResult built with code 4 onto the queue that TaskDispatcher.getQueue
 * returns for the owner.
 */
package app.core;

public final class DismissRunnable implements Runnable {
   public final TaskDispatcher owner;

   public DismissRunnable(TaskDispatcher owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      TaskDispatcher.getQueue(this.owner).post(new ConnectionResult(4));
   }
}
