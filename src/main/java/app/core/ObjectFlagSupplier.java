/*
 * Implements FlagSupplier3 by returning zzrj.zzb() from zza as an Object.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzrj;

import java.util.List;

public final class ObjectFlagSupplier implements FlagSupplier3 {
    @Override
    public final Object zza() {
        List list = ComponentRegistry2.entries;
        return zzrj.zzb();
    }
}
