/*
 * Static entry points that pass info, debug, error and warning messages to one shared YM1, which
 * is an uK1 unless reassigned. The field is public and static, so assigning another YM1 redirects
 * every later call.
 */
package app.core;

import app.core.YM1;
import app.core.uK1;

public class LogFacade {

    public static YM1 logger = new uK1();

    public static void logInfo(String message) {
        logger.a(message);
    }

    public static void logDebug(String message) {
        logger.c(message);
    }

    public static void logError(String message, Throwable throwable) {
        logger.b(message, throwable);
    }

    public static void logWarning(String message, Throwable throwable) {
        logger.d(message, throwable);
    }
}
