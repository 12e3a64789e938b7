/*
 * Exposes an AtomicReference's get and set as static property-style getValue and setValue helpers.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicReferenceKt {
    public static final Object getValue(AtomicReference atomicReference) {
        return atomicReference.get();
    }

    public static final void setValue(AtomicReference atomicReference, Object value) {
        atomicReference.set(value);
    }
}
