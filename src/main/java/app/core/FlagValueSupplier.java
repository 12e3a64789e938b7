package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

/**
 * Returns zzpb.zzv() unchanged, boxed as an Object.
 */
public final class FlagValueSupplier implements FlagSupplier3 {
   @Override
   public final Object get() {
      // Touches the registry before the flag is read.
      List components = ComponentRegistry.components;
      return zzpb.zzv();
   }
}
