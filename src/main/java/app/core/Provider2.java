package app.core;

/**
 * Supplies an untyped value on each call.
 */
public interface Provider2 {
    Object get();
}
