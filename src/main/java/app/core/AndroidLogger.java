/*
 * Sends log messages to Android's Log, choosing the level method from the severity and the
 * overload that takes a Throwable when one is given. The message is formatted by the injected
 * MessageFormatter before it reaches Log. If any Log call throws, the same entry goes to a
 * FallbackLogger built with the same formatter, but it is given the raw message and not the
 * formatted one.
 */
package app.core;

import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

public final class AndroidLogger extends BaseLogger {

    public final MessageFormatter messageFormatter;
    public final FallbackLogger fallbackLogger;

    /**
     * Logger that writes to {@link Log}.
     *
     * @param messageStringFormatter allows formatting the message string before passing it to {@link Log} methods.
     */
    public AndroidLogger(MessageFormatter messageStringFormatter) {
        super();
        RuntimeChecks.checkNotNullParameter(messageStringFormatter, "messageStringFormatter");
        messageFormatter = messageStringFormatter;
        // The fallback shares the formatter, so both paths format messages the same way.
        fallbackLogger = new FallbackLogger(messageStringFormatter);
    }

    /**
     * {@link Log} logger with default {@link DefaultMessageFormatter}.
     */
    public AndroidLogger() {
        // Passes bit mask 1 so the defaults constructor replaces the null formatter with
        // DefaultMessageFormatter.INSTANCE.
        this(null, 1, null);
    }

    // Uses DefaultMessageFormatter when bit 0 of defaults is set.
    public AndroidLogger(MessageFormatter messageStringFormatter, int defaults, ConstructorMarker marker) {
        // Example: defaults 1 ignores the given formatter and uses
        // DefaultMessageFormatter.INSTANCE; defaults 0 keeps the given formatter, which the main
        // constructor then null-checks.
        this((defaults & 1) != 0 ? DefaultMessageFormatter.INSTANCE : messageStringFormatter);
    }

    @Override
    public void log(LogSeverity severity, String message, String tag, Throwable throwable) {
        RuntimeChecks.checkNotNullParameter(severity, "severity");
        RuntimeChecks.checkNotNullParameter(message, "message");
        RuntimeChecks.checkNotNullParameter(tag, "tag");

        // The first two formatMessage arguments are null and the message is wrapped by
        // MessageEncoder.of; only this formatted string is passed to Log.
        String messageString = messageFormatter.formatMessage(null, null, MessageEncoder.of(message));
        try {
            // The two switches map severities to Log methods the same way and differ only in
            // whether the throwable is passed on.
            if (throwable == null) {
                switch (severity) {
                    case Assert:
                        Log.wtf(tag, messageString);
                        break;
                    case Debug:
                        Log.d(tag, messageString);
                        break;
                    case Verbose:
                        Log.v(tag, messageString);
                        break;
                    case Error:
                        Log.e(tag, messageString);
                        break;
                    case Info:
                        Log.i(tag, messageString);
                        break;
                    case Warn:
                        Log.w(tag, messageString);
                        break;
                    default:
                        // Only reached by a LogSeverity constant outside the six listed; the
                        // exception is caught below, so such an entry goes to the fallback logger.
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                switch (severity) {
                    case Assert:
                        Log.wtf(tag, messageString, throwable);
                        break;
                    case Debug:
                        Log.d(tag, messageString, throwable);
                        break;
                    case Verbose:
                        Log.v(tag, messageString, throwable);
                        break;
                    case Error:
                        Log.e(tag, messageString, throwable);
                        break;
                    case Info:
                        Log.i(tag, messageString, throwable);
                        break;
                    case Warn:
                        Log.w(tag, messageString, throwable);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        } catch (Exception e) {
            // Any exception from a Log call or from an unmatched severity lands here; the fallback
            // receives the unformatted message together with the original throwable.
            fallbackLogger.log(severity, message, tag, throwable);
        }
    }
}
