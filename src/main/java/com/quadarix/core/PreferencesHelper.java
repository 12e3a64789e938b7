/*
 * Reads and writes SDK settings in a private SharedPreferences file: the stored SDK version string
 * and code, and per-key API validity flags. Version writes are queued on a lazily created
 * SerialExecutor, while reads go straight to the preferences.
 */
package com.quadarix.core;

import android.content.Context;
import android.content.SharedPreferences;

abstract class PreferencesHelper {
    public static boolean isSdkVersionChanged(Context context, String currentSDKString, int currentSDKInt) {
        SharedPreferences prefs = getPreferences(context);
        String cachedSDKString  = prefs.getString("MISDKVersion", null);
        int cachedSDKInt        = prefs.getInt("MISDKVersionCode", 0);

        // True only when a previous version was stored, its string differs and the new code is
        // higher; e.g. stored code 41 and current 42 with different strings give true, and a first
        // run with nothing stored gives false.
        boolean noData = cachedSDKString == null || cachedSDKInt == 0;
        boolean contentChanged = !noData && !cachedSDKString.contentEquals(currentSDKString);
        boolean versionChanged = currentSDKInt > cachedSDKInt;

        return !noData && contentChanged && versionChanged;
    }

    public static boolean isApiKeyValid(Context context, String apikey) {
        // A key with no stored flag counts as valid.
        return getPreferences(context)
                .getBoolean("APIKeyValidity_" + apikey, true);
    }

    public static SharedPreferences getPreferences(Context context) {
        String PREFS_NAME = "com.quadarix.core.SettingsSharedPreferences";
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static SerialExecutor asyncWriter;

    private static SerialExecutor getAsyncWriter() {
        if (asyncWriter == null) asyncWriter = new SerialExecutor();

        return asyncWriter;
    }

    public static void saveSdkVersion(Context context, String currentSDKString, int currentSDKInt) {
        getAsyncWriter().execute(() -> {
            writeSdkVersion(context, currentSDKString, currentSDKInt);
        });
    }

    private static void writeSdkVersion(Context context, String currentSDKString, int currentSDKInt) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("MISDKVersion", currentSDKString);
        editor.putInt("MISDKVersionCode", currentSDKInt);
        editor.apply();
    }
}
