/*
 * Defines an unchecked Error subtype that only passes a message to its superclass.
 */
package app.core;

public final class InvalidStateError extends Error {

    public InvalidStateError(String message) {
        super(message);
    }
}
