package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class IntFlagSupplier implements FlagSupplier3 {
   @Override
   public final Object get() {
      // Touches the registry before the flag is read.
      List components = ComponentRegistry.components;
      // If zzi() returns a long, the cast keeps only its low 32 bits.
      return (int)zzpb.zzi();
   }
}
