/*
 * Returns zzrp.zzc() through FlagSupplier3.get, which simply forwards to zza.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzrp;

import java.util.List;

public final class ListSupplier2 implements FlagSupplier3 {
    @Override
    public final Object get() {
        return zza();
    }

    public final Object zza() {
        List list = ComponentRegistry2.ENTRIES;
        return zzrp.zzc();
    }
}
