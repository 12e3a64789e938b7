package app.core;

public final class ScopeWrapper implements HasCoroutineContext {
    public final ContextChain coroutineContext;

    public ScopeWrapper(ContextChain coroutineContext2) {
        // Stored exactly as given; null is not rejected here.
        this.coroutineContext = coroutineContext2;
    }

    @Override
    public ContextChain getCoroutineContext() {
        return this.coroutineContext;
    }

    /**
     * Prints the held context, null included.
     */
    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
