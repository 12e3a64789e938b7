package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A lower and an upper value, each an CoroutineDispatcher.
 */
public interface Bounds {
   CoroutineDispatcher getLower();

   CoroutineDispatcher getUpper();
}
