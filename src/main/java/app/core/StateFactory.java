/*
 * Supplies the default State2, built with false and null as its constructor arguments.
 */
package app.core;

public abstract class StateFactory {
    public static final State2 createDefaultState() {
        return new State2(false, null);
    }
}
