/*
 * Implements FlagSupplier3 by returning the result of zzqr.zzf() on each get call.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzqr;

import java.util.List;

public final class QrSupplier implements FlagSupplier3 {
    @Override // app.core.FlagSupplier3
    public final Object get() {
        List list = ComponentRegistry2.keys;
        return zzqr.zzf();
    }
}
