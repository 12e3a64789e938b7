/*
 * Supplier whose zza returns the result of zzpb.zzJ() on each call.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

public final class ConstantListSupplier implements FlagSupplier3 {
	@Override
	public final Object zza() {
		List values = ComponentRegistry2.values;
		return zzpb.zzJ();
	}
}
