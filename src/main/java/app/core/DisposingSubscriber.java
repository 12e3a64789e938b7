/*
 * Job node that disposes its stored handle when cancelled, while reporting itself as not
 * cancellable.
 */
package app.core;

public final class DisposingSubscriber extends JobNode {
    public final CancelHandlerFunction disposable;

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public void onCancelled(Throwable cause) {
        this.disposable.dispose();
    }

    public DisposingSubscriber(CancelHandlerFunction subscription) {
        this.disposable = subscription;
    }
}
