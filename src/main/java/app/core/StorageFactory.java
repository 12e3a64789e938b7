/*
 * Zero-argument function that builds a new DailyStatsStore from the captured context and app id on
 * each invocation. DailyStatRepository wraps it in a Kotlin lazy, so there it runs once.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageFactory extends Lambda implements Function0 {
    public final Context context;
    public final String appId;

    public StorageFactory(Context context, String str) {
        super(0);
        this.context = context;
        this.appId = str;
    }

    @Override
    public final DailyStatsStore invoke() {
        return new DailyStatsStore(this.context, this.appId);
    }
}
