/*
 * Memoizing Provider around a delegate, using double-checked locking on volatile fields. The first
 * get calls the delegate under this object's lock, caches the result and drops the delegate; later
 * calls return the cache without locking. of never wraps an instance that is already wrapped.
 */
package app.core;

import javax.inject.Provider;

public final class SingletonProvider2 implements Provider {
    public volatile Object instance;
    public volatile Provider delegate;
    /**
     * This sentinel marks "not yet computed", so a null result from the delegate is still cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public SingletonProvider2(Provider delegate) {
        this.instance = UNINITIALIZED;
        this.delegate = delegate;
    }

    public static Provider of(Provider delegate) {
        ProvidesChecks.requireNonNullReceiver(delegate);
        return (Provider)(delegate instanceof SingletonProvider2 ? delegate : new SingletonProvider2(delegate));
    }

    private static Object resolve(Object currentInstance, Object newInstance) {
        // A recursive get on the same thread re-enters the lock and may already have stored an
        // instance; the outer result must be that same object, otherwise this throws.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        } else {
            return newInstance;
        }
    }

    @Override
    public Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized(this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    this.instance = resolve(this.instance, result);
                    // The delegate is cleared only after a successful store, so a failing
                    // delegate.get is retried on the next call.
                    this.delegate = null;
                }
            }
        }

        return result;
    }
}
