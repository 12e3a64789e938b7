/*
 * Int predicate that passes a value only when FormatCodes.fromValue maps it to something other
 * than 0.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class NonZeroIntPredicate implements zzel {
    public static final zzel instance = new NonZeroIntPredicate();

    public final boolean zza(int value) {
        return FormatCodes.fromValue(value) != 0;
    }
}
