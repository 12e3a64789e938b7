/*
 * Holds a single static reset method whose body does nothing.
 */
package app.core;

public abstract class NoOpHolder {

    public static void reset() {
    }
}
