/*
 * As a Runnable, hands a request to its syncer's worker, preparing the worker before enqueueing
 * the request.
 */
package app.core;

public final class SyncTask implements Runnable {
    public final ActionRequest request;
    public final CacheSyncer owner;

    public SyncTask(CacheSyncer syncer, ActionRequest request) {
        this.request = request;
        this.owner = syncer;
    }

    @Override
    public final void run() {
        CacheSyncer owner = this.owner;
        CacheSyncer.getWorker(owner).prepare();
        CacheSyncer.getWorker(owner).enqueue(request);
    }
}
