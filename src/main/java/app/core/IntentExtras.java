package app.core;

import android.content.Intent;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;

/**
 * Reads a Parcelable extra of a given type from a result or start intent; null when the intent or
 * the extra is missing.
 */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key, Class<T> type) {
        return intent == null ? null : IntentCompat.getParcelableExtra(intent, key, type);
    }

    public static <T extends Parcelable> T getParcelable(Intent intent, String key, Class<T> type) {
        return getParcelableExtra(intent, key, type);
    }

    public static <T extends Parcelable> T get(Intent intent, String key, Class<T> type) {
        return getParcelableExtra(intent, key, type);
    }
}
