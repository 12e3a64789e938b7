/*
 * Keeps four map settings in a private SharedPreferences file. getFromPreferences builds a new
 * object from the stored keys and falls back to empty strings and 0 when a key is absent. save
 * writes the current fields back under the same keys, so both methods must agree on the key names.
 */
package net.norlanex.mwc.mapping.visioglobecore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The map the app shows: its configuration file, licence URL, secret and version, kept in the
 * app's preferences between runs.
 */
public class VgMyConfigPreferences {

    private static final String PREFERENCES_NAME = "vg_map_config";

    public String mConfigurationFile = "";
    public String mLicenseURL = "";
    public Long mSecret = 0L;
    public String mVersion = "";

    public static VgMyConfigPreferences getFromPreferences(Context pContext) {
        SharedPreferences preferences = pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        VgMyConfigPreferences config = new VgMyConfigPreferences();
        config.mConfigurationFile = preferences.getString("configurationFile", "");
        config.mLicenseURL = preferences.getString("licenseURL", "");
        // A missing secret reads as 0L, the same value the field starts with.
        config.mSecret = preferences.getLong("secret", 0L);
        config.mVersion = preferences.getString("version", "");
        return config;
    }

    public void save(Context pContext) {
        // apply() writes asynchronously, so save returns before the data reaches disk; a null
        // mSecret is stored as 0L because putLong needs a primitive.
        pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("configurationFile", mConfigurationFile)
                .putString("licenseURL", mLicenseURL)
                .putLong("secret", mSecret == null ? 0L : mSecret)
                .putString("version", mVersion)
                .apply();
    }
}
