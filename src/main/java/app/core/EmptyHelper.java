/*
 * Provides an initialize entry point whose body does nothing.
 */
package app.core;

public abstract class EmptyHelper {
    public static void initialize() {
    }
}
