/*
 * Accepts an int exactly when StatusConverter.forNumber maps it to a nonzero value, and one shared
 * INSTANCE serves every caller.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class ZeroCheckPredicate implements zzel {
    public static final zzel INSTANCE = new ZeroCheckPredicate();

    @Override
    public final boolean zza(int i) {
        return StatusConverter.forNumber(i) != 0;
    }
}
