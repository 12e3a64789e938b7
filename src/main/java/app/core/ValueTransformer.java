package app.core;

/**
 * Apply transformation
 */
public interface ValueTransformer {

    /**
     * Apply transformation
     *
     * @param value an object to apply transformation to
     */
    Object apply(Object value);
}
