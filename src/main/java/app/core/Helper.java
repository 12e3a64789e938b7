/*
 * Holds a static warmUp method with an empty body, so calling it only triggers loading of the
 * class.
 */
package app.core;

public abstract class Helper {
    public static void warmUp() {
    }
}
