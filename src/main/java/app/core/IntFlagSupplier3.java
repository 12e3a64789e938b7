/*
 * Supplies an int by casting the value of zzpb.zzC to int and boxing it.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class IntFlagSupplier3 implements FlagSupplier3 {
    @Override
    public final Object zza() {
        List list = ComponentRegistry2.a;
        return Integer.valueOf((int) zzpb.zzC());
    }
}
