/*
 * Abstract holder of a static initialize method whose body is empty.
 */
package app.core;

public abstract class Utils {
    public static void initialize() {
    }
}
