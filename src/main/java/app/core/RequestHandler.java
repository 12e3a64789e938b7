/*
 * Declares a handler that takes a String and returns its result through a coroutine continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface RequestHandler extends ResultRunner {
  Object handle(String str, Continuation<? super Object> continuation2);
}
