/*
 * Computes a value once from an initializer that receives the caller's thisRef, using
 * UNINITIALIZED_VALUE to mark that nothing has been computed yet.
 */
package app.core;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy {
    public Function1 initializer;
    /**
     * Volatile so the lock-free read in get sees a value published by another thread.
     */
    public volatile Object value;

    public SynchronizedLazy(Function1 initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
    }

    // Double-checked initialization; the initializer is dropped once the value is computed.
    public final Object get(Object thisRef) {
        Object lastVal = this.value;
        if (lastVal != UNINITIALIZED_VALUE.INSTANCE) {
            return lastVal;
        }
        Object obj;
        synchronized (this) {
            obj = this.value;
            if (obj == UNINITIALIZED_VALUE.INSTANCE) {
                Intrinsics.checkNotNull(this.initializer);
                // If this throws, value stays unset and the initializer is kept, so the next get
                // retries.
                obj = this.initializer.invoke(thisRef);
                this.value = obj;
                this.initializer = null;
            }
        }
        return obj;
    }
}
