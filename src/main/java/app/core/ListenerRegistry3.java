/*
 * Listeners are registered per class, each with an executor, and removed by class and listener.
 */
package app.core;

import java.util.concurrent.Executor;

public interface ListenerRegistry3 {

    public abstract void addListener(Class clazz, Executor executor, ResultListener5 resultListener);

    public abstract void removeListener(Class clazz, ResultListener5 resultListener);
}
