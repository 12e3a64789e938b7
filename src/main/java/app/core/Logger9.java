/*
 * Static logging front end that filters messages by a global level and passes them to a
 * replaceable LogSink, which is Android's Log by default. Level 0 lets every kind through, 1 drops
 * verbose, 2 keeps warnings and errors, 3 keeps only errors, and any level above 3 drops
 * everything. Throwable formatting and every level check and sink call run under one shared lock.
 * The Thrown variants add an indented description of the throwable to the message before they
 * delegate.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

public abstract class Logger9 {
    /**
     * Read under the lock by each log method. Verbose needs exactly 0, so a negative value lets
     * info, warnings and errors through but not verbose.
     */
    public static int level = 0;
    /**
     * When false, a throwable is described by its message only, not by its full stack trace.
     */
    public static boolean loggable = true;
    public static final Object lock = new Object();
    public static LogSink sink = LogSink.DEFAULT;

    public static String appendThrowable(String str, Throwable th) {
        String describeThrowable = describeThrowable(th);
        if (!TextUtils.isEmpty(describeThrowable)) {
            // Example: "failed" with a two-line trace becomes "failed\n  line1\n  line2\n", with
            // every trace line indented by two spaces.
            str = str + "\n  " + describeThrowable.replace("\n", "\n  ") + "\n";
        }
        return str;
    }

    public static String describeThrowable(Throwable th) {
        synchronized (lock) {
            if (th == null) {
                return null;
            }
            // An UnknownHostException anywhere in the cause chain replaces the trace with a short
            // fixed note. Otherwise tabs in the trace become four spaces.
            return isNetworkError(th) ? "UnknownHostException (no network)" : loggable ? Log.getStackTraceString(th).trim().replace("\t", "    ") : th.getMessage();
        }
    }

    public static boolean isNetworkError(Throwable th) {
        // Walks the whole cause chain, so an UnknownHostException wrapped in another exception
        // still counts.
        while (th != null) {
            if (th instanceof UnknownHostException) {
                return true;
            }
            th = th.getCause();
        }
        return false;
    }

    public static void logError(String str, String str2) {
        synchronized (lock) {
            if (level <= 3) {
                sink.error(str, str2);
            }
        }
    }

    public static void logErrorThrown(String str, String str2, Throwable th) {
        // The throwable is formatted before logError checks the level, so the formatting runs even
        // when the message is then filtered out.
        logError(str, appendThrowable(str2, th));
    }

    public static void logInfo(String str, String str2) {
        synchronized (lock) {
            if (level <= 1) {
                sink.info(str, str2);
            }
        }
    }

    public static void logInfoThrown(String str, String str2, Throwable th) {
        logInfo(str, appendThrowable(str2, th));
    }

    public static void logVerbose(String str, String str2) {
        synchronized (lock) {
            if (level == 0) {
                sink.debug(str, str2);
            }
        }
    }

    public static void logWarning(String str, String str2) {
        synchronized (lock) {
            if (level <= 2) {
                sink.warn(str, str2);
            }
        }
    }

    public static void logWarningThrown(String str, String str2, Throwable th) {
        logWarning(str, appendThrowable(str2, th));
    }

    public interface LogSink {
        public static final LogSink DEFAULT = new LogSink() {
            @Override
            public void debug(String str, String str2) {
                Log.d(str, str2);
            }

            @Override
            public void error(String str, String str2) {
                Log.e(str, str2);
            }

            @Override
            public void info(String str, String str2) {
                Log.i(str, str2);
            }

            @Override
            public void warn(String str, String str2) {
                Log.w(str, str2);
            }
        };

        void debug(String str, String str2);

        void error(String str, String str2);

        void info(String str, String str2);

        void warn(String str, String str2);
    }
}
