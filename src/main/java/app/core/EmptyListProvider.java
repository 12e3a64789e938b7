/*
 * Implements FlagSupplier3 by returning zzpb.zzN(), after reading ConfigKeys.KEYS into a local.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class EmptyListProvider implements FlagSupplier3 {
    @Override // app.core.FlagSupplier3
    public final Object zza() {
        List list = ConfigKeys.KEYS;
        return zzpb.zzN();
    }
}
