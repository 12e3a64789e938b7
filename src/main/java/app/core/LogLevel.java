/*
 * Internal log levels ranked by an order number, with conversions to and from SendbirdLogLevel.
 * toExternalLevel folds INTERNAL, DEV and VERBOSE into VERBOSE, and fromExternalLevel maps VERBOSE
 * back to VERBOSE, so a round trip from INTERNAL or DEV returns VERBOSE rather than the starting
 * level.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum LogLevel {
    INTERNAL(0),
    DEV(1),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    /**
     * 2147483647 is Integer.MAX_VALUE, so NONE ranks above every other level.
     */
    NONE(2147483647);

    private final int order;

    public static final Companion Companion = new Companion(null);

    LogLevel(int order) {
        this.order = order;
    }

    public final int getOrder() {
        return this.order;
    }

    public final SendbirdLogLevel toExternalLevel() {
        switch (this) {
            case INTERNAL:
            case DEV:
            case VERBOSE:
                return SendbirdLogLevel.VERBOSE;
            case DEBUG:
                return SendbirdLogLevel.DEBUG;
            case INFO:
                return SendbirdLogLevel.INFO;
            case WARN:
                return SendbirdLogLevel.WARN;
            case ERROR:
                return SendbirdLogLevel.ERROR;
            case NONE:
                return SendbirdLogLevel.NONE;
            default:
                // Reached only for a value without a case; every constant declared here has one.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LogLevel fromExternalLevel(SendbirdLogLevel logLevel2) {
            // Rejects a null level before the switch.
            Intrinsics.checkNotNullParameter(logLevel2, "level");
            switch (logLevel2) {
                case VERBOSE:
                    return LogLevel.VERBOSE;
                case DEBUG:
                    return LogLevel.DEBUG;
                case INFO:
                    return LogLevel.INFO;
                case WARN:
                    return LogLevel.WARN;
                case ERROR:
                    return LogLevel.ERROR;
                case NONE:
                    return LogLevel.NONE;
                default:
                    // Any external level without a case above ends here.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
