/*
 * Forwards runnables to a delegate executor and, when the delegate throws a RuntimeException while
 * accepting one, settles the associated Play services task before rethrowing: cancelled if
 * cancellation was already requested, otherwise failed with that exception.
 */
package app.core;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {
    public final CancellationToken cancellationToken;
    public final CancellationTokenSource cancellationTokenSource;
    public final Executor executor;
    public final TaskCompletionSource taskCompletionSource;

    public CancellableExecutor(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource) {
        this.executor = executor;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Executor executor = this.executor;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // A task that was already asked to cancel ends cancelled rather than failed.
            if (this.cancellationToken.isCancellationRequested()) {
                this.cancellationTokenSource.cancel();
            } else {
                this.taskCompletionSource.setException(e);
            }
            // Rethrown in both branches, so the caller of execute still sees the original
            // exception.
            throw e;
        }
    }
}
