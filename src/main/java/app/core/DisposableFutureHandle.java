/*
 * Adapts a Future to a cancel handle whose dispose cancels it and whose toString shows the wrapped
 * future.
 */
package app.core;

import java.util.concurrent.Future;

public final class DisposableFutureHandle implements CancelHandlerFunction {
    public final Future future;

    public DisposableFutureHandle(Future<?> future) {
        this.future = future;
    }

    @Override
    public void dispose() {
        // Passing false cancels a pending task but does not interrupt one already running.
        this.future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
