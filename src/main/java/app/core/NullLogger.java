/*
 * Discards every message; the logger is created at level NONE, and log only rejects null
 * arguments.
 */
package app.core;

public final class NullLogger extends AbstractLogger {
    public NullLogger() {
        super(LogLevel.NONE);
    }

    @Override // app.core.AbstractLogger
    public void log(LogLevel level, String msg) {
        NullChecks.checkParameter(level, "level");
        NullChecks.checkParameter(msg, "msg");
    }
}
