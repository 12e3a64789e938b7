/*
 * Creates threads whose task first sets its own Android thread priority and then runs.
 */
package com.quadarix.core;

import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory that creates new Threads with an associated priority
 */
class PriorityThreadFactory implements ThreadFactory {
    final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        final Runnable finalRunnable = r;

        // Priority is set inside the new thread because setThreadPriority(int) applies to the
        // calling thread; failures are ignored so the task still runs.
        Runnable wrapperRunnable = (Runnable) () -> {
            try {
                android.os.Process.setThreadPriority(priority);
            } catch (IllegalArgumentException | SecurityException ignored) {
            }
            finalRunnable.run();
        };

        return new Thread(wrapperRunnable);
    }
}
