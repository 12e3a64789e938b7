package app.core;

public interface RequestHandler extends ResultRunner {
  /**
   * Adds a handle operation that takes a string and a continuation.
   */
  Object handle(String str, Continuation2 continuation2);
}
