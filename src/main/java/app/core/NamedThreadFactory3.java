/*
 * Creates threads from the JVM default thread factory, each given the same fixed name and running
 * its task inside a RunnableWrapper; the constructor passes the name to
 * Preconditions4.checkNotNull first.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory3 implements ThreadFactory {

    public final String threadName;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory3(@NonNull  String name) {
        Preconditions4.checkNotNull(name, "Name must not be null");
        threadName = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Runnable wrappedRunnable = new RunnableWrapper(r, 0);
        Thread thread = defaultFactory.newThread(wrappedRunnable);
        thread.setName(threadName);
        return thread;
    }


}
