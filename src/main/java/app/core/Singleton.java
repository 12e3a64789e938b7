/*
 * Exposes an eagerly created shared instance; the class declares no state or methods.
 */
package app.core;

public final class Singleton {
    public static final Singleton instance = new Singleton();
}
