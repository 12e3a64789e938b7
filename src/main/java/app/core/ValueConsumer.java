/*
 * Declares a single-method consumer that accepts one Object value.
 */
package app.core;

public interface ValueConsumer {
    void accept(Object obj);
}
