/*
 * Immutable holder for one boolean, set once in the constructor.
 */
package app.core;

public final class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
