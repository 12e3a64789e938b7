/*
 * Static method that does nothing, for places needing a no-op call.
 */
package app.core;

public abstract class NoOpHelper3 {

    public static void doNothing() {
    }
}
