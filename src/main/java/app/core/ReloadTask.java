/*
 * Runnable that, when run, fetches the owner's delegate and calls prepare on it before passing the
 * stored request to process.
 */
package app.core;

public final class ReloadTask implements Runnable
{
    public final ActionRequest request;
    public final CacheSyncer owner;

    public ReloadTask(final CacheSyncer owner, final ActionRequest request) {
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final CacheSyncer owner = this.owner;
        CacheSyncer.getDelegate(owner).prepare();
        CacheSyncer.getDelegate(owner).process(this.request);
    }
}
