/*
 * Supplies whatever zzqr.zze() returns, unchanged, through FlagSupplier3's get method.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzqr;

import java.util.List;

public final class ListSupplier3 implements FlagSupplier3 {
    @Override
    public final Object get() {
        List list = ConfigKeys.KEYS;
        return zzqr.zze();
    }
}
