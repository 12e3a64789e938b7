/*
 * zza returns the result of zzpk.zzc(); the value read from yO4.a is never used in that result.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzpk;

import java.util.List;

import app.core.uO4;
import app.core.yO4;

public final class MeasurementEmptySetProvider implements uO4 {
    @Override
    public final Object zza() {
        List list = yO4.a;
        return zzpk.zzc();
    }
}
