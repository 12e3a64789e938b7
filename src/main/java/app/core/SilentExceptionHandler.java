package app.core;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.core.I90;
import app.core.L;

/**
 * Handles uncaught coroutine exceptions by ignoring them.
 */
public final class SilentExceptionHandler extends L implements CoroutineExceptionHandler {
    public SilentExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    /**
     * Empty body: each exception routed here is dropped, neither logged nor rethrown.
     */
    @Override
    public void handleException(I90 context, Throwable exception) {
    }
}
