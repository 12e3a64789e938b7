/*
 * Wraps a runnable so that the thread running it first lowers its own priority to Android's
 * background level and then runs the task on that same thread.
 */
package app.core;

import android.os.Process;

public class BackgroundPriorityRunnable implements Runnable {

    public final ActiveResourcesThreadFactory factory;
    public final Runnable runnable;

    public BackgroundPriorityRunnable(ActiveResourcesThreadFactory factoryParam,
                               Runnable runnable) {
        this.factory = factoryParam;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // setThreadPriority affects the calling thread, so it has to run inside run rather than
        // when the wrapper is created.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
