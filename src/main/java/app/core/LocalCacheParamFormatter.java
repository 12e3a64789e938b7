/*
 * Singleton function that produces the "&use_local_cache=" query piece for createUrl2. The value
 * is added through string conversion, so null appears as "null".
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocalCacheParamFormatter extends Lambda implements Function1 {
    public static final LocalCacheParamFormatter INSTANCE = new LocalCacheParamFormatter();

    public LocalCacheParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&use_local_cache=" + it;
    }
}
