package app.core;

import com.google.android.gms.internal.measurement.zzpn;

import java.util.List;

public final class ConfigSupplier implements ValueSupplier
{
	@Override
	public final Object get()
	{
		// Reading the field makes sure its class is initialized.
		List entries = ConfigDefaults.entries;
		// ConfigDefaults is initialized before zzpn.zzc() runs; the returned value comes only from
		// that call.
		return zzpn.zzc();
	}
}
