package app.core;

import com.google.android.gms.internal.measurement.zzqo;

import java.util.List;

public final class IntValueSupplier implements ValueSupplier {
    @Override
    public final Object zza() {
        // Reading the list makes sure ConfigKeys is initialized first.
        List configKeys = ConfigKeys.keys;
        return Integer.valueOf((int) zzqo.zzc());
    }
}
