/*
 * Immutable value holding a config key, an optional description and an enabled flag, read through
 * getters.
 */
package app.core;

import androidx.annotation.Nullable;

public final class ConfigEntry {
    public final String description;
    public final boolean enabled;
    public final String key;

    /**
     * The flag and index arguments are accepted but not stored.
     */
    public ConfigEntry(String key, @Nullable String description, boolean flag, int index, boolean enabled) {
        this.key = key;
        this.description = description;
        this.enabled = enabled;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
