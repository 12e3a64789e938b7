/*
 * Pairs a ThreadLocal with a value in a new ThreadLocalWrapper accessor.
 */
package app.core;

public abstract class ThreadLocals {
    public static final ThreadContextAccessor wrap(ThreadLocal values, Object value) {
        return new ThreadLocalWrapper(value, values);
    }
}
