/*
 * consume ignores its argument, accepts any object including null, and returns nothing.
 */
package app.core;

public class NoOpSink {
    public static void consume(Object obj) {
    }
}
