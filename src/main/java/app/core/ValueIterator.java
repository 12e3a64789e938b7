package app.core;

/**
 * Yields values either directly or through a Continuation2.
 */
public interface ValueIterator {

    Object next();

    Object resolve(Continuation2 continuation);

}
