package app.core;

import androidx.navigation3.runtime.NavEntryKt;

/**
 * Stateless, so a single shared instance is enough.
 */
public final class DetailContentKey implements G41 {
    public static final DetailContentKey contentKey = new DetailContentKey();

    @Override
    public final Object invoke(Object t) {
        // The entry's content key is derived from the destination object itself.
        return NavEntryKt.defaultContentKey(t);
    }
}
