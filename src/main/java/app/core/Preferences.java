package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.koin.java.KoinJavaComponent;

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
}
