/*
 * Kotlin zero-argument function object; each invoke returns the private shared preferences file
 * under that fixed name for the stored context.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesProvider2 extends Lambda implements Function0 {

    public final Context context;

    @Override
    public final SharedPreferences invoke() {
        return context.getSharedPreferences("com.sendbird.sdk.messaging.device_token_cache_preference", Context.MODE_PRIVATE);
    }

    public PreferencesProvider2(Context context) {
        // Arity 0 matches Function0.
        super(0);
        this.context = context;
    }
}
