/*
 * Flag supplier whose get returns zzpb.zzat(), called again on every get.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class ZzatSupplier implements FlagSupplier3 {
    @Override
    public final Object get() {
        List components = ComponentRegistry2.components;
        return zzpb.zzat();
    }
}
