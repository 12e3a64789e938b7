/*
 * Returns the result of zzpb.zzn(), cast to int and boxed, as the maximum size.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class CountProvider implements FlagSupplier3 {
   @Override
   public final Object getMaxSize() {
      List defaults = FlagDefaults.values;
      return Integer.valueOf((int)zzpb.zzn());
   }
}
