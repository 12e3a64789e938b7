package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

/**
 * Each call returns zzpb.zzQ(); the value is never cached.
 */
public final class PbQConfigSupplier implements FlagSupplier3 {
    @Override
    public final Object get() {
        // Reads the shared list first, which loads its class.
        List list = FlagSuppliers.all;
        return zzpb.zzQ();
    }
}
