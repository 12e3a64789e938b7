/*
 * Shared thread pools for background work. One unbounded-queue-free ThreadPoolExecutor names its
 * threads through NamedThreadFactory. Three ThrottledExecutor pools back the io, cpu and default
 * ScopedDispatcher scopes. Static fields initialise in the order written, so threadFactory must
 * stay above executor and processorCount above the pools that read it.
 */
package app.core;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CoroutineExecutors {
    public static final CoroutineExecutors INSTANCE = new CoroutineExecutors();
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    public static final NamedThreadFactory threadFactory = new NamedThreadFactory();
    /**
     * With zero core threads and a SynchronousQueue, each task goes straight to an idle thread or
     * a new one, up to 256. Idle threads end after 60 seconds. Once 256 are busy, the default
     * rejection policy throws RejectedExecutionException.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 256, (long)60, TimeUnit.SECONDS,
            new SynchronousQueue(), threadFactory);
    public static final ThrottledExecutor ioDispatcher = new ThrottledExecutor(20, 512, null, 4, null);
    /**
     * The pool size is the processor count clamped to the range 2 to 4: 1 core gives 2, 3 cores
     * give 3, and 8 cores give 4.
     */
    public static final ThrottledExecutor cpuDispatcher = new ThrottledExecutor(Math.min(Math.max(2, processorCount), 4), 512, null, 4, null);
    public static final ScopedDispatcher ioScope = new ScopedDispatcher(ioDispatcher, true);
    public static final ScopedDispatcher cpuScope = new ScopedDispatcher(cpuDispatcher, true);
    public static final ScopedDispatcher defaultScope = new ScopedDispatcher(new ThrottledExecutor(Math.min(Math.max(2, processorCount), 4), 1_024, null, 4, null), false, 2, null);

    public final ScopedDispatcher getIoScope() {
        return ioScope;
    }

    public final ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * Numbers threads from 1 upward ("Task #1", "Task #2", ...). The AtomicInteger gives each
     * thread a distinct number even when threads are created concurrently.
     */
    private static final class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Intrinsics.checkParameterIsNotNull(r, "r");
            return new Thread(r, "Task #" + threadCounter.getAndIncrement());
        }
    }
}
