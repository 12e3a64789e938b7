/*
 * Implements FlagSupplier3 by returning the result of zzpb.zzB() on each get call.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class PbSupplier implements FlagSupplier3 {
    @Override // app.core.FlagSupplier3
    public final Object get() {
        List list = ComponentRegistry2.keys;
        return zzpb.zzB();
    }
}
