/*
 * Supplier whose get returns the result of zzpb.zzak().
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class DefaultListSupplier2 implements FlagSupplier3 {
   @Override
   public final Object get() {
      List entries = ComponentRegistry2.entries;
      return zzpb.zzak();
   }
}
