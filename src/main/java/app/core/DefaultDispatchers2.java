/*
 * getDefault hands back whatever CoroutineDispatchers.getMainDispatcher returns.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DefaultDispatchers2 {
    public static final CoroutineDispatcher getDefault() {
        return CoroutineDispatchers.getMainDispatcher();
    }
}
