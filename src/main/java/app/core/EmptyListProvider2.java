package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

/**
 * Supplies the value of {@link zzpb#zzae()}.
 */
public final class EmptyListProvider2 implements FlagSupplier3 {

  @Override
  public final Object zza() {
    // Reading the list makes sure the registry is initialized.
    List flags = FlagRegistry.flags;
    // The value is returned as an Object without any cast or check.
    return zzpb.zzae();
  }
}
