/*
 * zza accepts an int exactly when yM4.a maps it to a nonzero value, and INSTANCE is a shared
 * instance of this predicate.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

import app.core.yM4;

public final class NonZeroBarcodeFormatPredicate implements zzel {
    public static final zzel INSTANCE = new NonZeroBarcodeFormatPredicate();

    @Override
    public final boolean zza(int i) {
        return yM4.a(i) != 0;
    }
}
