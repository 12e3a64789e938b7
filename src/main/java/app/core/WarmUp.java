/*
 * Holds a static warmUp method that does nothing.
 */
package app.core;

public abstract class WarmUp {

    public static void warmUp() {
    }
}
