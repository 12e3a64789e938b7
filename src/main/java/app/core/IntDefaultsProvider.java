package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

/**
 * Casts zzpb.zzX() to int, so the supplied value is boxed as an Integer.
 */
public final class IntDefaultsProvider implements ValueSupplier {
    @Override
    public final Object get() {
        List<?> list = ConfigKeys.keys;
        return (int) zzpb.zzX();
    }
}
