/*
 * Declares four logging levels, each taking a tag, a context and an optional error. Static helpers
 * fill in omitted arguments before forwarding to the matching level. Each helper reads a bit mask:
 * bit value 1 replaces the tag with null and bit value 4 replaces the error with null, while the
 * context is always passed through unchanged. A non-null last argument is rejected with
 * UnsupportedOperationException before anything is logged.
 */
package app.core;

public interface Logger3 {

    public static abstract class LogDefaults {
        /**
         * Example: mask 5 (1 + 4) calls e(null, context, null), and mask 0 forwards all three
         * arguments as given. Bit value 2 is never tested, so the context has no default.
         */
        public static void e$default(Logger3 logger, LogTag tag, LogContext context, Throwable error, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: e");
            } else if ((mask & 1) != 0) {
                tag = null;
            }
            if ((mask & 4) != 0) {
                error = null;
            }
            logger.e(tag, context, error);
        }

        public static void w$default(Logger3 logger, LogTag tag, LogContext context, Throwable error, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: w");
            } else if ((mask & 1) != 0) {
                tag = null;
            }
            if ((mask & 4) != 0) {
                error = null;
            }
            logger.w(tag, context, error);
        }

        public static void i$default(Logger3 logger, LogTag tag, LogContext context, Throwable error, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: i");
            } else if ((mask & 1) != 0) {
                tag = null;
            }
            if ((mask & 4) != 0) {
                error = null;
            }
            logger.i(tag, context, error);
        }

        public static void d$default(Logger3 logger, LogTag tag, LogContext context, Throwable error, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: d");
            } else if ((mask & 1) != 0) {
                tag = null;
            }
            if ((mask & 4) != 0) {
                error = null;
            }
            logger.d(tag, context, error);
        }

    }

    void d(LogTag logTag, LogContext logContext, Throwable error);

    void e(LogTag logTag, LogContext logContext, Throwable error);

    void i(LogTag logTag, LogContext logContext, Throwable error);

    void w(LogTag logTag, LogContext logContext, Throwable error);
}
