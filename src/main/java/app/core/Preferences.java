package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.koin.java.KoinJavaComponent;

import java.util.List;

/**
 * The app's default shared preferences, reached without a context (the application's, from Koin).
 */
public final class Preferences {
    private Preferences() {
    }

    private static SharedPreferences preferences() {
        Context context = KoinJavaComponent.get(Context.class);
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** A list stored as JSON under key (putList), read as type; defaultValue when none is stored. */
    public static List<?> getList(String key, List<?> defaultValue, TypeToken<?> type) {
        String json = getString(key, null);
        return json == null ? defaultValue : new Gson().fromJson(json, type.getType());
    }

    public static void putList(String key, List<?> list) {
        putString(key, new Gson().toJson(list));
    }

    /** Sets a sync time key back to 0, so the next sync of its event reads every file again. */
    public static void markScheduled(String key) {
        putLong(key, 0L);
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
