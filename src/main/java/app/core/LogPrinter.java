/*
 * Writes a message to the Android log at a chosen level, splitting long messages into consecutive
 * chunks. match drives the loop and sums what the log calls return. The companion formats and
 * emits each chunk, marking every chunk after the first with its index.
 */
package app.core;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class LogPrinter implements Matcher2 {


    public static final Companion companion = new Companion(null);


    @Override
    public int match(LogLevel3 level, String tag, String msg) {
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // An empty message skips the loop, logs nothing and returns 0.
        int result = 0;
        int position = 0;
        int index = 0;
        // Print the message in chunks of at most 2000 characters.
        while (position < msg.length()) {
            // Example: 4500 characters give chunks of 2000, 2000 and 500 at positions 0, 2000 and
            // 4000, with indices 0, 1 and 2.
            int segmentSize = Math.min(msg.length() - position, 2000);
            result += Companion.printChunk(companion, level, tag, msg, position, segmentSize, index);
            index++;
            position += segmentSize;

        }
        return result;
    }

    public static final class Companion {


        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Static entry point that forwards to logChunk on the given companion instance.
         */
        public static final int printChunk(Companion companion, LogLevel3 level, String tag, String msg, int startIndex, int segmentSize, int index) {
            return companion.logChunk(level, tag, msg, startIndex, segmentSize, index);
        }

        public final int logChunk(LogLevel3 level, String tag, String msg, int startIndex, int segmentSize, int index) {
            StringBuilder logMessage = new StringBuilder();
            // Only continuation chunks get a prefix, so index 2 yields "Cont(2) " before the text;
            // Locale.US keeps the number in ASCII digits.
            if (index > 0) {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String format = String.format(Locale.US, "Cont(%d) ", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                logMessage.append(format);
            }
            String substring = msg.substring(startIndex, startIndex + segmentSize);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            logMessage.append(substring);
            // DEV and INTERNAL share DEBUG's priority, and the value returned is whatever the
            // matching Log call returns.
            switch (level) {
                case VERBOSE:
                    return Log.v(tag, logMessage.toString());
                case DEBUG:
                case DEV:
                case INTERNAL:
                    return Log.d(tag, logMessage.toString());
                case INFO:
                    return Log.i(tag, logMessage.toString());
                case WARN:
                    return Log.w(tag, logMessage.toString());
                case ERROR:
                    return Log.e(tag, logMessage.toString());
                default:
                    // Any level not listed above is rejected with an IllegalArgumentException that
                    // names it.
                    StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                    String format2 = String.format("unexpected level %s in print.", Arrays.copyOf(new Object[]{level}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    throw new IllegalArgumentException(format2);
            }
        }
    }
}
