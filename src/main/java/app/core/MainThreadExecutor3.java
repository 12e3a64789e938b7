/*
 * Provides a single-instance Executor that never runs work inline: each runnable is passed to
 * post() on the handler from MLTaskHandler.getHandler.
 */
package app.core;

import java.util.concurrent.Executor;

public enum MainThreadExecutor3 implements Executor {
    INSTANCE;

    MainThreadExecutor3() {
    }

    @Override
    public final void execute(Runnable runnable) {
        MLTaskHandler.getHandler(MLTaskHandler.getInstance()).post(runnable);
    }
}
