package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class ListDefaultsSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        // reading the field makes sure ConfigKeys is initialized
        List keys = ConfigKeys.keys;
        // The read of ConfigKeys.keys must stay before this call, even though keys is never used.
        return zzpb.zzad();
    }
}
