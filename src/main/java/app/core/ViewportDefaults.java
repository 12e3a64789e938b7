package app.core;

public abstract class ViewportDefaults {
    /**
     * Set to Verbose when the class loads and never changed afterwards.
     */
    public static final LogSeverity defaultLogLevel;

    static {
        LogSeverity severity;
        severity = LogSeverity.Verbose;
        defaultLogLevel = severity;
    }

    public static final LogSeverity getDefaultLogLevel() {
        return defaultLogLevel;
    }
}
