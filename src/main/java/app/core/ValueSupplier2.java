package app.core;

/**
 * Supplies one value on each call. Implementations decide how it is produced.
 */
public interface ValueSupplier2 {
    hZ0 getValue();
}
