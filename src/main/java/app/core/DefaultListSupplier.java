/*
 * Supplier whose zza returns zzpb.zzf() each time it is called.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class DefaultListSupplier implements FlagSupplier3 {
	@Override
	public final Object zza() {
		List values = ComponentRegistry2.values;
		return zzpb.zzf();
	}
}
