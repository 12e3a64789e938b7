package app.core;

import com.google.android.gms.internal.measurement.zzqu;

import java.util.List;

/**
 * Each get call reads the value afresh; nothing is cached here.
 */
public final class MeasurementFlagSupplier implements ValueSupplier {
   @Override
   public final Object get() {
      // Reading the field initialises the registry class
      List flags = MeasurementFlagRegistry.flags;
      return zzqu.zzb();
   }
}
