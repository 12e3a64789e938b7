/*
 * Immutable holder that pairs an Executor with a Runnable; the constructor drops its Scheduler4
 * argument.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorRunnable {
    public final Executor executor;
    public final Runnable runnable;

    public ExecutorRunnable(Executor executor, Runnable runnable, Scheduler4 scheduler4) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
