/*
 * Declares debug and error logging calls, each optionally taking a Throwable.
 */
package app.core;

public interface Logger8 {
    void debug(String message);

    void debug(String message, Throwable error);

    void error(String message);

    void error(String message, Throwable error);
}
