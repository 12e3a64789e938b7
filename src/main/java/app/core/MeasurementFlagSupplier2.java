/*
 * Flag supplier whose zza returns the result of zzrd.zzc() on each call.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzrd;

import java.util.List;

public final class MeasurementFlagSupplier2 implements FlagSupplier3 {
   @Override
   public final Object zza() {
      List entries = ComponentRegistry2.entries;
      return zzrd.zzc();
   }
}
