/*
 * Creates threads through the platform's default factory, wraps each task in a PriorityRunnable
 * with 0, and names each thread after the given name with a counter, such as "name[0]", "name[1]".
 * The counter belongs to each factory instance.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;
    public final AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory(@NonNull String name) {
        PreconditionChecks.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable wrapped = new PriorityRunnable(runnable, 0);
        Thread thread = this.defaultFactory.newThread(wrapped);
        // getAndIncrement keeps numbers unique even when threads are created concurrently; the
        // first thread gets 0.
        int andIncrement = this.threadCount.getAndIncrement();
        thread.setName(this.name + "[" + andIncrement + "]");
        return thread;
    }
}
