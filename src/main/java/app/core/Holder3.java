/*
 * A single shared instance of a class with no fields or methods of its own.
 */
package app.core;

public final class Holder3 {
    public static final Holder3 INSTANCE = new Holder3();
}
