/*
 * Thread factory that lets the JDK default factory create each thread and then renames it to the
 * prefix, a dash and a counter, so prefix "io" yields io-0, io-1 and so on. The atomic counter
 * keeps the numbers distinct when threads are created concurrently.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory{
     public final ThreadFactory delegateFactory;
     public final AtomicInteger threadCount;
     public final String prefix;

    public NamedThreadFactory2(String prefix) {
        this.prefix = prefix;
        this.delegateFactory = Executors.defaultThreadFactory();
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = delegateFactory.newThread(r);
        thread.setName(prefix + "-" + threadCount.getAndIncrement());
        return thread;
    }
}
