/*
 * Implements ValueSupplier: zza returns whatever zzrj.zzc() from the measurement library gives.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzrj;

import java.util.List;

public final class LogSupplier implements ValueSupplier {
    @Override // app.core.ValueSupplier
    public final Object zza() {
        List keys = ConfigKeys.KEYS;
        return zzrj.zzc();
    }
}
