package app.core;

public abstract class DefaultDispatchers2 {
    /**
     * Returns the dispatcher from getMainDispatcher, not a separate pool.
     */
    public static final AppCoroutineContext getDefault() {
        return CoroutineDispatchers.getMainDispatcher();
    }
}
