/*
 * Supplies the result of zzpb.zzP() through zza, reading ProviderRegistry.entries first.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class PrimaryListProvider implements ValueSupplier {
    public final Object zza() {
        List entries = ProviderRegistry.entries;
        return zzpb.zzP();
    }
}
