package app.core;

import android.content.SharedPreferences;

/**
 * Represents a cachable value for the shared preferences. The first read loads the value
 * from the preferences, later reads return the cached value.
 * This class is thread-unsafe.
 */
public final class CachedStringPref {

    /** The storage to access the shared preferences. */
    public final PreferenceStore store;

    /** The key of the value. */
    public final String key;

    /** The value. */
    public String value;

    /** True, if the value was already loaded from the preferences. */
    public boolean loaded;

    /**
     * Creates a new instance of a value.
     *
     * @param store        The storage to access the shared preferences.
     * @param key          The key of the value.
     * @param defaultValue Not used.
     */
    public CachedStringPref(PreferenceStore store, String key, String defaultValue) {
        this.store = store;
        // An empty key is rejected before it is stored. The defaultValue argument is never read.
        Preconditions4.checkNotEmpty(key);
        this.key = key;
    }

    /**
     * Returns the cached value, or, if not loaded yet, reads the value from the preferences
     * and initializes the cache.
     *
     * @return The value.
     */
    public final String getValue() {
        if (!loaded) {
            // The flag is set before the read, so if the read throws, later calls return null
            // without retrying.
            loaded = true;
            // A missing key yields null, and that null is cached. Later reads do not see a value
            // written elsewhere.
            value = store.getPreferences().getString(key, null);
        }

        return value;
    }

    /**
     * Sets the value in the shared preferences and updates the cache.
     *
     * @param value The new value.
     */
    public final void setValue(String value) {
        SharedPreferences sharedPref = store.getPreferences();
        SharedPreferences.Editor editor = sharedPref.edit();

        // Passing null removes the key from the preferences.
        editor.putString(key, value);
        // apply writes to disk asynchronously, but the cache is updated at once, so getValue
        // returns the new value immediately.
        editor.apply();

        this.value = value;
    }
}
