package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutineDispatchers {
    public static final CoroutineDispatchers instance = new CoroutineDispatchers();
    /**
     * The IO and default dispatchers are fixed at class load. The main dispatchers are read on
     * each call.
     */
    public static final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    public static final CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    /**
     * Returns the IO pool, which is a separate value from the loaded main dispatcher: callers run
     * their database and network work on it (the executor dispatchers fall back to it when their
     * executor rejects a task).
     */
    public static final CoroutineDispatcher getMainDispatcher() {
        return Dispatchers.getIO();
    }

    public static final MainCoroutineDispatcher getLoadedMainDispatcher() {
        return Dispatchers.getMain();
    }

    public static final CoroutineDispatcher getIoDispatcher() {
        return ioDispatcher;
    }
}
