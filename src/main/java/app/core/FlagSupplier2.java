/*
 * Implements FlagSupplier3 by returning the result of zzpb.zzZ() from zza as an Object.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class FlagSupplier2 implements FlagSupplier3 {
    @Override
    public final Object zza() {
        List list = ComponentRegistry2.entries;
        return zzpb.zzZ();
    }
}
