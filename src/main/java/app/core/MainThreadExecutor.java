/*
 * Runs nothing itself: execute posts each runnable to the scheduler from the host's app container
 * and returns, leaving the timing of the run to that scheduler.
 */
package app.core;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final AnalyticsLogger2 host;

    public MainThreadExecutor(AnalyticsLogger2 host) {
        this.host = host;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.host.appContainer.getScheduler().post(runnable);
    }
}
