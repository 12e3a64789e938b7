/*
 * Supplies zzpb.zzL() narrowed to int and boxed as an Integer on each zza call.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

import app.core.uO4;
import app.core.yO4;

public final class ConfigFlagSupplier implements uO4 {
    @Override
    public final Object zza() {
        List list = yO4.a;
        return Integer.valueOf((int) zzpb.zzL());
    }
}
