/*
 * Provides one shared INSTANCE of a class that holds no state or behavior.
 */
package app.core;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
