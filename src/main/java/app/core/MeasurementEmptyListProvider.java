/*
 * zza returns the result of zzqr.zzg(); the value read from yO4.a is never used in that result.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzqr;

import java.util.List;

import app.core.uO4;
import app.core.yO4;

public final class MeasurementEmptyListProvider implements uO4 {
    @Override
    public final Object zza() {
        List list = yO4.a;
        return zzqr.zzg();
    }
}
