/*
 * Immutable Setting holding one boolean that is fixed at construction and read through isEnabled.
 */
package app.core;

public final class EnabledFlag implements Setting {
    public final boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
    public final boolean isEnabled() {
        return this.enabled;
    }
}
