package app.core;

import com.google.android.gms.internal.measurement.zzrj;

import java.util.List;

/**
 * Each call returns zzrj.zzf(); the value is never cached.
 */
public final class RjConfigSupplier implements FlagSupplier3 {
    @Override
    public final Object get() {
        // Reads the shared list first, which loads its class.
        List list = FlagSuppliers.all;
        return zzrj.zzf();
    }
}
