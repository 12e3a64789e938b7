/*
 * Supplies the value of zzpb.zzT(), cast to int and boxed as an Integer.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class ValueSupplier5 implements ValueSupplier {
    @Override
    public final Object zza() {
        List list = ConfigKeys.a;
        return Integer.valueOf((int) zzpb.zzT());
    }
}
