package app.core;

public interface HasCoroutineContext {
    /**
     * Returns the context chain; ScopeWrapper returns its stored value unchanged.
     */
    ContextChain getCoroutineContext();
}
