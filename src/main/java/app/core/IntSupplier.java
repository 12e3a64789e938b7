/*
 * Supplies the value of zzpb.zzD(), cast to int, as a boxed Integer.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class IntSupplier implements FlagSupplier3 {
    @Override
    public final Object get() {
        List list = ConfigKeys.KEYS;
        return Integer.valueOf((int) zzpb.zzD());
    }
}
