/*
 * Hands out executor services through a replaceable factory whose default builds fixed-size thread
 * pools. Callers read it through getFactory, and because the field is volatile a factory set on
 * one thread is seen by later reads on other threads.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorProvider {
    public static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
    public static volatile ExecutorFactory factory = defaultFactory;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    public static class DefaultExecutorFactory implements ExecutorFactory {
        public DefaultExecutorFactory() {
        }

        @Override
        public ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, ExecutorName executorName) {
            return newExecutor(1, threadFactory, executorName);
        }

        public ExecutorService newExecutor(int i, ThreadFactory threadFactory, ExecutorName executorName) {
            // Core and maximum size are both i and the queue is unbounded, so extra tasks wait in
            // the queue instead of starting threads; an i below 1 makes this constructor throw
            // IllegalArgumentException.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            // Lets even core threads exit after 60 idle seconds, so an idle pool holds no threads.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it back and resize
            // it.
            return Executors.unconfigurableExecutorService(threadPoolExecutor);
        }
    }
}
