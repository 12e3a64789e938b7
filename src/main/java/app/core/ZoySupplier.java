/*
 * Implements FlagSupplier3 by returning the result of zzoy.zzc() on each get call.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzoy;

import java.util.List;

public final class ZoySupplier implements FlagSupplier3 {
    @Override // app.core.FlagSupplier3
    public final Object get() {
        List list = ComponentRegistry2.keys;
        return zzoy.zzc();
    }
}
