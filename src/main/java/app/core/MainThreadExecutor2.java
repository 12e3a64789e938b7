/*
 * Executor that runs each task on the Android main thread by posting it to a Handler on the main
 * Looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // post always queues the task, even when called from the main thread, so it never runs
        // inline.
        this.mainHandler.post(command);
    }
}
