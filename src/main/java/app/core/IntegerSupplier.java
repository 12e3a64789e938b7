/*
 * Supplies the value of zzpb.zzS(), narrowed to an int and boxed as an Integer.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class IntegerSupplier implements FlagSupplier3 {
    @Override
    public final Object get() {
        List flagList = FlagDefaults.all;
        return Integer.valueOf((int) zzpb.zzS());
    }
}
