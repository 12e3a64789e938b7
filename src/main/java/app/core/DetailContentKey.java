/*
 * Supplies the content-key function used when the Location destination's entry is registered, via
 * NavEntryKt.defaultContentKey.
 */
package app.core;

import androidx.navigation3.runtime.NavEntryKt;
import kotlin.jvm.functions.Function1;

public final class DetailContentKey implements Function1 {
    public static final DetailContentKey contentKey = new DetailContentKey();

    @Override
    public final Object invoke(Object t) {
        return NavEntryKt.defaultContentKey(t);
    }
}
