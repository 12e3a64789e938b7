/*
 * The shared INSTANCE answers zza with true whenever FlagUtils.toCode turns the given int into a
 * nonzero value.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class NonZeroIntCheck implements zzel {

    public static final zzel INSTANCE = new NonZeroIntCheck();

    @Override
    public final boolean zza(int i) {
        return FlagUtils.toCode(i) != 0;
    }
}
