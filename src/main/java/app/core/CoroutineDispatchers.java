package app.core;

public final class CoroutineDispatchers {
    public static final CoroutineDispatchers instance = new CoroutineDispatchers();
    /**
     * The IO and default dispatchers are fixed at class load. The main dispatchers are read on
     * each call.
     */
    public static final AppCoroutineContext ioDispatcher = IoDispatcher.INSTANCE;
    public static final AppCoroutineContext defaultDispatcher = DefaultDispatcher.INSTANCE;

    public static final AppCoroutineContext getDefaultDispatcher() {
        return defaultDispatcher;
    }

    /**
     * Returns SimpleDispatcher, which is a separate value from the loaded main dispatcher.
     */
    public static final AppCoroutineContext getMainDispatcher() {
        return SimpleDispatcher.INSTANCE;
    }

    public static final MainDispatcher getLoadedMainDispatcher() {
        return MainDispatcherLoader.dispatcher;
    }

    public static final AppCoroutineContext getIoDispatcher() {
        return ioDispatcher;
    }
}
