/*
 * Flag supplier whose get returns the result of zzpb.zza(), called again on every get.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class ZzaSupplier implements FlagSupplier3 {
    @Override
    public final Object get() {
        List components = ComponentRegistry2.components;
        Object result = zzpb.zza();
        return result;
    }
}
