package app.core;

public final class SynchronizedLazy {
    public UnaryCallback initializer;
    public Object value;

    public SynchronizedLazy(UnaryCallback initializer) {
        this.initializer = initializer;
        // A sentinel, not null, marks "not yet computed", so a computed null is still cached.
        this.value = UninitializedValue.UNINITIALIZED;
    }

    // Double-checked initialization; the initializer is dropped once the value is computed.
    public final Object get(Object thisRef) {
        // Once set, the value is returned without taking the lock.
        Object lastVal = this.value;
        if (lastVal != UninitializedValue.UNINITIALIZED) {
            return lastVal;
        }
        Object obj;
        synchronized (this) {
            obj = this.value;
            if (obj == UninitializedValue.UNINITIALIZED) {
                Intrinsics.checkNotNull(this.initializer);
                obj = this.initializer.invoke(thisRef);
                this.value = obj;
                // Dropping the initializer frees whatever it references; later calls never reach
                // it.
                this.initializer = null;
            }
        }
        return obj;
    }
}
