/*
 * Implements ValueSupplier: zza returns whatever zzqr.zzi() from the measurement library gives.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzqr;

import java.util.List;

public final class FlagSupplier implements ValueSupplier {
    @Override // app.core.ValueSupplier
    public final Object zza() {
        List keys = ConfigKeys.KEYS;
        return zzqr.zzi();
    }
}
