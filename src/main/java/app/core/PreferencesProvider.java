/*
 * Zero-argument function that opens an app-private preferences file with a fixed name from the
 * given context; StatsStorage wraps it in a lazy holder.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesProvider extends Lambda implements Function0 {
    public final Context context;
    @Override
    public final SharedPreferences invoke() {
        return context.getSharedPreferences("com.sendbird.sdk.messaging.realtime_stats_preference", Context.MODE_PRIVATE);
    }
    public PreferencesProvider(Context context) {
        super(0);
        this.context = context;
    }
}
