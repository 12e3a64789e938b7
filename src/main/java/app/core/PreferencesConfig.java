/*
 * Holds a preferences name that every instance sets to the same fixed string.
 */
package app.core;

public final class PreferencesConfig {
    public final String preferencesName;

    public PreferencesConfig() {
        this.preferencesName = "mwc_preferences";
    }
}
