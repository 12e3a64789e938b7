package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

/**
 * Each get call reads the value afresh; nothing is cached here.
 */
public final class MeasurementIntFlagSupplier implements ValueSupplier {
   @Override
   public final Object get() {
      // Reading the field initialises the registry class
      List flags = MeasurementFlagRegistry.flags;
      // The cast to int truncates any wider value before boxing.
      return (int)zzpb.zzA();
   }
}
