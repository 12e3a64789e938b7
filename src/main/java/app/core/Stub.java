/*
 * Provides an abstract holder for one static method that does nothing.
 */
package app.core;

public abstract class Stub {

    public static void noop() {
    }
}
