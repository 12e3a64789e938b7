/*
 * Holds one shared instance; the class declares no fields or methods of its own.
 */
package app.core;

public final class Defaults2 {

    public static final Defaults2 INSTANCE = new Defaults2();
}
