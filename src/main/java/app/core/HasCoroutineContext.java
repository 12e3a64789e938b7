/*
 * Contract for any object that exposes a Kotlin CoroutineContext through a single getter.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface HasCoroutineContext {
    CoroutineContext getCoroutineContext();
}
