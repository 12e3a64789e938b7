package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The dispatchers the app's coroutines run on: main (UI), background work and I/O.
 */
public interface DispatcherSet {
    CoroutineDispatcher getMain();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getDefaultDispatcher();
}
