/*
 * Defers a cache sync to whichever thread runs it. run() has the syncer resolve the payload with
 * the request, then passes that result and the same request to dispatch. The three references are
 * fixed at construction, so each run repeats the same work.
 */
package app.core;

public final class DeferredTask implements Runnable {
    public final ParcelPayload payload;
    public final ActionRequest request;
    public final CacheSyncer syncer;

    public DeferredTask(CacheSyncer cacheSyncer, ParcelPayload parcelPayload, ActionRequest actionRequest) {
        this.payload = parcelPayload;
        this.request = actionRequest;
        this.syncer = cacheSyncer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ParcelPayload parcelPayload = this.payload;
        ActionRequest actionRequest = this.request;
        CacheSyncer cacheSyncer = this.syncer;
        cacheSyncer.dispatch(cacheSyncer.resolve(parcelPayload, actionRequest), actionRequest);
    }
}
