/*
 * Tagged logger built on Logger7. Its nested DefaultLogger has one default log writer and an empty
 * tag, and is shared as DEFAULT. Its debug and error methods take the message as a lambda and
 * invoke it only when the configured level permits that severity.
 */
package app.core;

public class Logger11 extends Logger7 {
    public static final DefaultLogger DEFAULT = new DefaultLogger(null);
    public final String tag;

    public static final class DefaultLogger extends Logger11 {
        public DefaultLogger() {
            super(LoggerConfigFactory.create(ListUtils2.listOf(LogWriterFactory.createDefault(null, 1, null))), "");
        }

        public DefaultLogger(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void debug(String tag, Throwable throwable, Function0 message) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            // The message lambda runs only when the configured level is at or below Debug, so
            // nothing is built while debug logging is off. The level is checked again before
            // logging.
            if (getConfig().getLevel().compareTo(LogSeverity.Debug) <= 0) {
                String finalMsg = (String) message.invoke();
                if (getConfig().getLevel().compareTo(LogSeverity.Debug) <= 0) {
                    log(LogSeverity.Debug, tag, throwable, finalMsg);
                }
            }
        }

        public final void error(String tag, Throwable throwable, Function0 message) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            // Same gating for Error: a configured level at or below Error logs, and any level
            // ordered above it skips the message.
            if (getConfig().getLevel().compareTo(LogSeverity.Error) <= 0) {
                String finalMsg = (String) message.invoke();
                if (getConfig().getLevel().compareTo(LogSeverity.Error) <= 0) {
                    log(LogSeverity.Error, tag, throwable, finalMsg);
                }
            }
        }

        /**
         * Helper for omitted arguments: bit 2 of mask sets throwable to null, so mask 2 logs with
         * no exception attached.
         */
        public static void debugDefault(DefaultLogger logger, String tag, Throwable throwable, Function0 message, int mask, Object marker) {
            if ((mask & 2) != 0) {
                throwable = null;
            }
            logger.debug(tag, throwable, message);
        }

        public static void errorDefault(DefaultLogger logger, String tag, Throwable throwable, Function0 message, int mask, Object marker) {
            if ((mask & 2) != 0) {
                throwable = null;
            }
            logger.error(tag, throwable, message);
        }
    }

    public Logger11(KK1 config, String tag) {
        super(config);
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }

    /**
     * Bit 2 of i replaces str with an empty tag.
     */
    public Logger11(KK1 kk1, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(kk1, (i & 2) != 0 ? "" : str);
    }
}
