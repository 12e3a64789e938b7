/*
 * Supplies whatever zzpn.zzd() returns, calling it again on every get.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpn;

import java.util.List;

public final class DefaultsProvider implements ValueSupplier {
    @Override
    public final Object get() {
        List<?> list = ConfigKeys.keys;
        return zzpn.zzd();
    }
}
