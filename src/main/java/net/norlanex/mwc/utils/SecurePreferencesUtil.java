/*
 * Stores typed settings as encrypted strings under string keys. Each setter turns its value into
 * text and passes it to write, which encrypts it. Each getter reads through read, which decrypts
 * the text and parses it back, giving the default when the key is absent. Objects go through Gson
 * as JSON in the same way. Every call looks up the preferences file again through the application
 * instance.
 */
package net.norlanex.mwc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.norlanex.mwc.MwcApplication;

/**
 * The app's settings and small saved state (tokens, profile, flags, cached banner...). Values are
 * kept encrypted with SecurityUtil in a private preferences file; objects are kept as JSON.
 */
public class SecurePreferencesUtil {

    private static final String PREFERENCES_NAME = "mwc_secure_preferences";

    private static SharedPreferences preferences() {
        return MwcApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static String read(String key) {
        String stored = preferences().getString(key, null);
        // decryptDatabaseString returns text it cannot decrypt as it stands, so values stored
        // unencrypted are still read. An empty stored value comes back as "", not null, so
        // getString gives "" rather than the default.
        return stored == null ? null : SecurityUtil.decryptDatabaseString(stored);
    }

    private static void write(String key, String value) {
        // Storing null removes the key, so the getters fall back to their default afterwards.
        if (value == null) {
            remove(key);
        } else {
            // apply saves the change in the background, but reads made right after it already see
            // the new value.
            preferences().edit().putString(key, SecurityUtil.encryptDatabaseString(value)).apply();
        }
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    public static String getString(String key, String defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : value;
    }

    public static void setString(String key, String value) {
        write(key, value);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = read(key);
        // parseBoolean gives true only for "true", in any case; any other stored text reads as
        // false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static void setBoolean(String key, boolean value) {
        write(key, String.valueOf(value));
    }

    public static int getInt(String key, int defaultValue) {
        String value = read(key);
        // Stored text that is not an int, such as a value saved with setLong beyond the int range,
        // makes parseInt throw NumberFormatException.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public static void setInt(String key, int value) {
        write(key, String.valueOf(value));
    }

    public static long getLong(String key, long defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public static void setLong(String key, long value) {
        write(key, String.valueOf(value));
    }

    /**
     * Reads an object saved with setObject; the default when nothing is saved.
     */
    public static <T> T getObject(String key, T defaultValue, Class<T> type) {
        String json = read(key);
        // Each read builds a new object from the JSON, so changing the result does not change what
        // is stored until setObject is called again.
        return json == null ? defaultValue : new Gson().fromJson(json, type);
    }

    /**
     * Saves an object as JSON; null removes it.
     */
    public static void setObject(String key, Object value) {
        write(key, value == null ? null : new Gson().toJson(value));
    }
}
