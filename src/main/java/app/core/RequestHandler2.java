package app.core;

/**
 * Receives a request, a value and a callback to report through.
 */
public interface RequestHandler2 {
    void handle(HandlerRequest request, HandlerValue value, HandlerCallback callback);
}
