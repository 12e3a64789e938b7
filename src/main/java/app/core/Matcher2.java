/*
 * Interface that maps a log level, tag and message to an int.
 */
package app.core;

public interface Matcher2 {
    int match(LogLevel3 level, String tag, String message);
}
