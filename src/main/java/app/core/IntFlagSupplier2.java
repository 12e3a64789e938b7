/*
 * Implements FlagSupplier3 by returning zzpb.zzk() narrowed with an int cast and boxed as an
 * Integer.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class IntFlagSupplier2 implements FlagSupplier3 {
    @Override
    public final Object zza() {
        List list = ComponentRegistry2.entries;
        return Integer.valueOf((int) zzpb.zzk());
    }
}
