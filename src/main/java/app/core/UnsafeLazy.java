/*
 * Computes its value on the first getValue call and caches it. Uninitialized.INSTANCE marks the
 * state where nothing has been computed yet. No locking is used around the check and the store.
 */
package app.core;

import java.io.Serializable;

public final class UnsafeLazy implements EA1, Serializable {
    public E41 initializer;
    public Object value;

    public UnsafeLazy(E41 initializer) {
        this.initializer = initializer;
        this.value = Uninitialized.INSTANCE;
    }

    @Override
    public Object getValue() {
        if (this.value == Uninitialized.INSTANCE) {
            E41 function0 = this.initializer;
            Object result = function0.invoke();
            this.value = result;
            // After the value is stored the initializer is cleared, which releases whatever it
            // captured.
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public String toString() {
        // toString checks this first, so printing never starts the computation.
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    @Override
    public boolean isInitialized() {
        return this.value != Uninitialized.INSTANCE;
    }
}
