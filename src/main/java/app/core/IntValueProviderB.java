/*
 * Supplies zzpb.zzK() narrowed by cast to int and boxed as an Integer on each get call.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class IntValueProviderB implements ValueSupplier {

    @Override
    public final Object get() {
        List list = ComponentRegistry2.keys;
        return Integer.valueOf((int) zzpb.zzK());
    }
}
