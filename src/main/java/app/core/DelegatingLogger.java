/*
 * Forwards logging to a replaceable static delegate. With no delegate set, isLoggable reports
 * false and log drops the message after its null checks.
 */
package app.core;

public final class DelegatingLogger implements Logger {
    /**
     * Static and shared by all users of instance, so assigning it redirects every later call.
     */
    public static Logger delegate;
    public static final DelegatingLogger instance = new DelegatingLogger();

    @Override // app.core.Logger
    public boolean isLoggable() {
        Logger logger = delegate;
        return logger != null && logger.isLoggable();
    }

    @Override // app.core.Logger
    public void log(String str, Throwable th) {
        Intrinsics.checkParameterIsNotNull(str, "tag");
        Intrinsics.checkParameterIsNotNull(th, "e");
        Logger logger = delegate;
        if (logger != null) {
            logger.log(str, th);
        }
    }
}
