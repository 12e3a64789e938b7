package app.core;

public interface ValueProvider3 {
    /**
     * Single-method supplier; the returned value may be null.
     */
    Object get();
}
