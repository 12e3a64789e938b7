/*
 * Implements FlagSupplier3 by returning whatever zzpb.zzO() yields, calling it again on each
 * create.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class EmptyListSupplier implements FlagSupplier3 {
    @Override // app.core.FlagSupplier3
    public final Object create() {
        List list = ComponentRegistry2.ENTRIES;
        return zzpb.zzO();
    }
}
