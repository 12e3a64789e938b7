/*
 * Static factory that wraps an initializer function in a new SynchronizedLazy.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public abstract class Adapters {
    public static SynchronizedLazy wrap(Function1 initializer) {
        return new SynchronizedLazy(initializer);
    }
}
