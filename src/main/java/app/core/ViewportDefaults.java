/*
 * Holds the default log level, fixed to Verbose in the static initializer.
 */
package app.core;

import coil3.util.Logger.Level;

public abstract class ViewportDefaults {
    public static final Level defaultLogLevel;

    static {
        Level severity;
        severity = Level.Verbose;
        defaultLogLevel = severity;
    }

    public static final Level getDefaultLogLevel() {
        return defaultLogLevel;
    }
}
