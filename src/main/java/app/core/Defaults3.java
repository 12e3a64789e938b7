/*
 * Exposes one shared Defaults3 instance; the class holds no state.
 */
package app.core;

public final class Defaults3 {
    public static final Defaults3 instance = new Defaults3();
}
