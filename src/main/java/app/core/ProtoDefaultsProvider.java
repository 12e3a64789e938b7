/*
 * Supplies whatever zzpt.zzb() returns, calling it again on every get.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpt;

import java.util.List;

public final class ProtoDefaultsProvider implements ValueSupplier {
    @Override
    public final Object get() {
        List<?> list = ConfigKeys.keys;
        return zzpt.zzb();
    }
}
