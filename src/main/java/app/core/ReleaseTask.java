/*
 * Runs on behalf of a CacheSyncer. It starts the owner's session, asserts that it is running on
 * the session worker's thread, makes the session ready, and then hands over the request after
 * requiring a non-null id. The steps run in that order, so the session is started before it is
 * checked or used.
 */
package app.core;

public final class ReleaseTask implements Runnable {
   public final ActionRequest request;
   public final CacheSyncer owner;

   public ReleaseTask(CacheSyncer owner, ActionRequest request) {
      this.request = request;
      this.owner = owner;
   }

   @Override
   public final void run() {
      CacheSyncer owner = this.owner;
      CacheSyncer.getSession(owner).startup();
      ServiceSession session = CacheSyncer.getSession(owner);
      session.getWorker().assertOnThread();
      session.ensureReady();
      ActionRequest request = this.request;
      Preconditions4.checkNotNull(request.id);
      session.process(request);
   }
}
