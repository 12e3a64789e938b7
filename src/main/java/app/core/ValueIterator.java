package app.core;

import kotlin.coroutines.Continuation;

/**
 * Yields values either directly or through a Continuation.
 */
public interface ValueIterator {

    Object next();

    Object resolve(Continuation continuation);

}
