package app.core;

/**
 * Single-method source that returns an Object on each get call.
 */
public interface ValueProvider {
    Object get();
}
