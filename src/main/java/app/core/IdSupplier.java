/*
 * Implements ValueSupplier: zza returns whatever zzpb.zzM() from the measurement library gives.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class IdSupplier implements ValueSupplier {
    @Override // app.core.ValueSupplier
    public final Object zza() {
        List keys = ConfigKeys.KEYS;
        return zzpb.zzM();
    }
}
