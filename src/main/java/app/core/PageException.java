/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package app.core;

public final class PageException extends RuntimeException {
    public PageException(String message) {
        super(message);
    }
}
