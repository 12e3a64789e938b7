/*
 * Fans each log call out to every logger in the configuration that accepts the tag and severity.
 */
package app.core;

import java.util.Iterator;

public class LoggerBase {
    public final LogConfig config;

    public LoggerBase(LogConfig logConfig) {
        Intrinsics.checkNotNullParameter(logConfig, "config");
        this.config = logConfig;
    }

    /**
     * This getter can be overridden, and log reads loggers through it rather than the field, so a
     * subclass can supply a different configuration.
     */
    public LogConfig getConfig() {
        return this.config;
    }

    public final void log(LogSeverity logSeverity, String str, Throwable th, String str2) {
        Intrinsics.checkNotNullParameter(logSeverity, "severity");
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(str2, "message");
        Iterator it = getConfig().getLoggers().iterator();
        while (it.hasNext()) {
            BaseLogger baseLogger = (BaseLogger) it.next();
            if (baseLogger.isLoggable(str, logSeverity)) {
                // The argument order differs from this method's: message comes before tag.
                baseLogger.log(logSeverity, str2, str, th);
            }
        }
    }
}
