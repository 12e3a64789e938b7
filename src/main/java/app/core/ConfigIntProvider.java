/*
 * Returns the result of zzpb.zzq() cast to int, boxed as the supplier's value.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class ConfigIntProvider implements ValueSupplier {
   @Override
   public final Object get() {
      List flags = ConfigKeys.FLAGS;
      return (int)zzpb.zzq();
   }
}
