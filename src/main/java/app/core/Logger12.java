/*
 * Declares a logging contract with a settable tag, a per-level check, and entry points that take a
 * tag, message, origin and format arguments. Variants add a Throwable or look up a message in a
 * ResourceBundle by key, while debug and trace take no argument array.
 */
package app.core;

import java.util.ResourceBundle;

public interface Logger12 {
    void setTag(String tag);

    boolean isLoggable(int logLevel);

    void log(
            String tag,
            String message,
            String origin,
            Object[] args
    );

    void logWithThrowable(
            String tag,
            String message,
            String origin,
            Object[] args, Throwable throwable
    );

    void logLocalized(ResourceBundle locale, String localeBundleName, String localizedKey);

    void debug(String tag, String message, String origin);

    void info(
            String tag,
            String message,
            String origin,
            Object[] args
    );

    void trace(String tag, String message, String origin);

    void warn(
            String tag,
            String message,
            String origin,
            Object[] args
    );

    void error(
            String tag,
            String message,
            String origin,
            Object[] args,
            Throwable throwable
    );
}
