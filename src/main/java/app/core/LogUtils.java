/*
 * Logging entry points whose bodies are all empty; logLevel always returns -1.
 */
package app.core;

public abstract class LogUtils {
    public static void logVerbose(String message) { }
    public static void logInt(String message, int value) { }
    public static int logLevel(String message) {
        return -1;
    }
    public static void logPair(String message, Object first, Object second) { }
    public static void logTriple(String message, Object first, Object second, Object third) { }

    public static void noop() {}

}
