/*
 * Holds a fixed CoroutineContext and exposes it through HasCoroutineContext; toString labels the
 * object as a CoroutineScope with that context.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class ScopeWrapper implements HasCoroutineContext {
    public final CoroutineContext coroutineContext;

    public ScopeWrapper(CoroutineContext coroutineContext2) {
        this.coroutineContext = coroutineContext2;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
