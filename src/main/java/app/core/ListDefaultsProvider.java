package app.core;

import com.google.android.gms.internal.measurement.zzqr;

import java.util.List;

/**
 * Supplies whatever zzqr.zzd() returns as this provider's value.
 */
public final class ListDefaultsProvider implements ValueSupplier {
    @Override
    public final Object get() {
        List<?> list = ConfigKeys.keys;
        return zzqr.zzd();
    }
}
