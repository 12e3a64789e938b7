/*
 * Wraps a single-threaded scheduled executor and records the future of each task accepted through
 * submit, schedule, execute or invokeAll, so cancelAll can cancel all of them in one call. Each of
 * these calls delegates first and then passes the result to a synchronized track method that
 * appends to one shared list. invokeAny is forwarded without tracking, since it returns a value
 * rather than futures. Lifecycle calls go straight to the delegate, and close hands this executor
 * to ExecutorServices.shutdownAndAwait.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TrackingScheduledExecutor implements ScheduledExecutorService, AutoCloseable {
    /**
     * One worker thread, so tasks never run concurrently.
     */
    public final ScheduledExecutorService delegate = Executors.newSingleThreadScheduledExecutor();
    /**
     * Guarded by this instance's monitor. Futures stay here, finished ones included, until
     * cancelAll clears the list.
     */
    public final List futures = new ArrayList();

    public final synchronized Future track(Future future) {
        this.futures.add(future);
        return future;
    }

    public final synchronized ScheduledFuture trackScheduled(ScheduledFuture scheduledFuture) {
        this.futures.add(scheduledFuture);
        return scheduledFuture;
    }

    public final synchronized List trackAll(List list) {
        this.futures.addAll(list);
        return list;
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    /**
     * Shares the monitor with the track methods, so no future can be added while the list is being
     * iterated; cancelling an already finished future has no effect.
     */
    public synchronized void cancelAll(boolean mayInterruptIfRunning) {
        Iterator it = this.futures.iterator();
        while (it.hasNext()) {
            ((Future) it.next()).cancel(mayInterruptIfRunning);
        }
        // Clearing after the loop drops every reference, so a second call cancels nothing
        // submitted before the first.
        this.futures.clear();
    }

    @Override // java.lang.AutoCloseable
    public void close() {
        ExecutorServices.shutdownAndAwait(this);
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        // Scheduling with zero delay instead of calling execute yields a future that can be
        // tracked and cancelled.
        track(this.delegate.schedule(runnable, 0L, TimeUnit.MILLISECONDS));
    }

    @Override // java.util.concurrent.ExecutorService
    public List invokeAll(Collection collection) throws InterruptedException {
        // invokeAll returns only after every task finishes, so these tracked futures are already
        // done.
        return trackAll(this.delegate.invokeAll(collection));
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        return trackScheduled(this.delegate.scheduleAtFixedRate(runnable, initialDelay, period, timeUnit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        return trackScheduled(this.delegate.scheduleWithFixedDelay(runnable, initialDelay, delay, timeUnit));
    }

    @Override // java.util.concurrent.ExecutorService
    public void shutdown() {
        // Leaves the tracked list as it is; only cancelAll empties it.
        this.delegate.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public List<Runnable> shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override // java.util.concurrent.ExecutorService
    public List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        // With a timeout, tasks still unfinished when it expires come back cancelled, and they are
        // tracked as well.
        return trackAll(this.delegate.invokeAll(collection, timeout, timeUnit));
    }

    @Override // java.util.concurrent.ExecutorService
    public Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        return trackScheduled(this.delegate.schedule(runnable, delay, timeUnit));
    }

    @Override // java.util.concurrent.ExecutorService
    public Future submit(Runnable runnable, Object obj) {
        return track(this.delegate.submit(runnable, obj));
    }

    @Override // java.util.concurrent.ExecutorService
    public Future<?> submit(Runnable runnable) {
        return track(this.delegate.submit(runnable));
    }

    @Override // java.util.concurrent.ExecutorService
    public Future submit(Callable callable) {
        return track(this.delegate.submit(callable));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        return trackScheduled(this.delegate.schedule(callable, delay, timeUnit));
    }
}
