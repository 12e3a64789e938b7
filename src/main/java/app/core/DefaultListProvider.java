/*
 * Supplies the result of zzpb.zzau() through zza, reading ProviderRegistry.entries first.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class DefaultListProvider implements ValueSupplier {
    public final Object zza() {
        List entries = ProviderRegistry.entries;
        return zzpb.zzau();
    }
}
