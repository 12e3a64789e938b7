/*
 * Runs coroutine work on a wrapped Executor and also uses it for delays and timeouts when it can
 * schedule. dispatch hands each task to the executor, optionally wrapped by the current event loop
 * snapshot; when the executor rejects it, the coroutine's job is cancelled and the task goes to
 * the main dispatcher instead. Delays and timeouts go through scheduleOn when the executor is a
 * ScheduledExecutorService and otherwise fall back to MainDispatcher. Two dispatchers are equal
 * exactly when they wrap the same executor instance.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ServiceDispatcher extends ExecutorDispatcher implements Delay {
    public final Executor executor;

    public ServiceDispatcher(Executor executor) {
        super();
        this.executor = executor;
        ScheduledExecutorCompat.tryEnableRemoveOnCancel(this.getExecutor());
    }

    @Override
    public void close() {
        Executor currentExecutor = this.getExecutor();
        // Only an ExecutorService can be shut down; a plain Executor is left running.
        ExecutorService service = currentExecutor instanceof ExecutorService ? (ExecutorService)currentExecutor : null;
        if (service != null) {
            service.shutdown();
        }
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        Executor currentExecutor = this.getExecutor();
        ScheduledExecutorService service = currentExecutor instanceof ScheduledExecutorService ? (ScheduledExecutorService)currentExecutor : null;
        ScheduledFuture future = service != null ? this.scheduleOn(service, new ResumeUndispatchedRunnable(this, continuation), continuation.getContext(), timeMillis) : null;
        // A null future means either no scheduling support or a rejected schedule; in the rejected
        // case the job was already cancelled, yet the resume still goes to MainDispatcher.
        if (future != null) {
            CoroutineUtils2.attachHandler(continuation, new FutureCancelHandler(future));
        } else {
            MainDispatcher.INSTANCE.scheduleResumeAfterDelay(timeMillis, continuation);
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            Executor currentExecutor = this.getExecutor();
            EventLoopSnapshot snapshot = EventLoopRegistry.current();
            Runnable task = block;
            if (snapshot != null) {
                Runnable wrapped = snapshot.wrapTask(block);
                // A null from wrapTask keeps the unwrapped block.
                if (wrapped != null) {
                    task = wrapped;
                }
            }

            currentExecutor.execute(task);
        } catch (RejectedExecutionException e) {
            EventLoopSnapshot snapshot = EventLoopRegistry.current();
            if (snapshot != null) {
                snapshot.untrackTask();
            }

            this.handleRejected(context, e);
            // The original block, not a wrapped one, is handed to the main dispatcher after the
            // job is cancelled.
            CoroutineDispatchers.getMainDispatcher().dispatch(context, block);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServiceDispatcher && ((ServiceDispatcher)other).getExecutor() == this.getExecutor();
    }

    @Override
    public Executor getExecutor() {
        return this.executor;
    }

    @Override
    public int hashCode() {
        // Identity hash of the executor, consistent with equals comparing executors by reference.
        return System.identityHashCode(this.getExecutor());
    }

    public final void handleRejected(CoroutineContext context, RejectedExecutionException e) {
        Jobs.cancel(context, CancellationExceptions.create("The task was rejected", e));
    }

    public final ScheduledFuture scheduleOn(ScheduledExecutorService service, Runnable block, CoroutineContext context, long timeMillis) {
        try {
            return service.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            this.handleRejected(context, e);
            // A null return tells callers to fall back to MainDispatcher.
            return null;
        }
    }

    @Override
    public CancelHandlerFunction invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        Executor currentExecutor = this.getExecutor();
        ScheduledExecutorService service = currentExecutor instanceof ScheduledExecutorService ? (ScheduledExecutorService)currentExecutor : null;
        ScheduledFuture future = service != null ? this.scheduleOn(service, block, context, timeMillis) : null;
        // With a scheduled future the handle wraps it; otherwise MainDispatcher supplies the
        // handle.
        return future != null ? new DisposableFutureHandle(future) : MainDispatcher.INSTANCE.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public String toString() {
        return this.getExecutor().toString();
    }
}
