/*
 * Runnable that, each time it runs, gets its owner's database lock, calls prepare on it, and then
 * processes the stored request.
 */
package app.core;

public final class QueuedTask implements Runnable {
    public final ActionRequest request;

    public final CacheSyncer owner;

    public QueuedTask(CacheSyncer cacheSyncer, ActionRequest request) {
        this.request = request;
        this.owner = cacheSyncer;
    }

    @Override
    public final void run() {
        CacheSyncer syncer = this.owner;
        CacheSyncer.getDatabaseLock(syncer).prepare();
        CacheSyncer.getDatabaseLock(syncer).process(this.request);
    }
}
