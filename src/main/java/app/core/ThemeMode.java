/*
 * Light and dark theme modes, each carrying an int value, 0 and 1.
 */
package app.core;

/**
 * Dark/Light theme.
 */
public enum ThemeMode {
    Light(0),
    Dark(1);

    public final int value;

    ThemeMode(int value) {
        this.value = value;
    }

    public static final ThemeMode[] entriesArray() {
        // Builds a new array on each call, so callers may change it freely.
        return new ThemeMode[]{Light, Dark};
    }

    public final int getValue() {
        return this.value;
    }
}
