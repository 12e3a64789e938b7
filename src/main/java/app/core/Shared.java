/*
 * Holds one eagerly created Shared instance, which getInstance returns.
 */
package app.core;

public class Shared {
    public static final Shared instance = new Shared();

    public static Shared getInstance() {
        return instance;
    }
}
