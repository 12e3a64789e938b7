package app.core;

import com.google.android.gms.internal.measurement.zzpq;

import java.util.List;

/**
 * Each call returns zzpq.zzc(); the value is never cached.
 */
public final class PpqConfigSupplier implements FlagSupplier3 {
    @Override
    public final Object get() {
        // Reads the shared list first, which loads its class.
        List list = FlagSuppliers.all;
        return zzpq.zzc();
    }
}
