package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

/**
 * Supplies the value of {@link zzpb#zzu()} as an {@link Integer}.
 */
public final class IntValueProvider implements FlagSupplier3 {

    @Override
    public final Object zza() {
        // Reading the list makes sure the registry is initialized.
        List flags = FlagRegistry.flags;
        // The cast fixes the boxed result to Integer, as the class contract states.
        return (int) zzpb.zzu();
    }
}
