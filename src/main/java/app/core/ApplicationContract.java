package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Gives the dispatcher of the UI thread.
 */
public interface ApplicationContract {
    CoroutineDispatcher getUiDispatcher();
}
