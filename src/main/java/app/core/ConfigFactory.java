package app.core;

import com.google.android.gms.internal.measurement.zzqo;

import java.util.List;

public final class ConfigFactory
        implements ValueSupplier
{
    /**
     * Nothing is cached here; every get() call fetches the value again.
     */
    @Override
    public final Object get() {
        // Reading the list loads ConfigRegistry before the value is fetched.
        List entries = ConfigRegistry.entries;
        return zzqo.zza();
    }
}
