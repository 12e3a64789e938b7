package app.core;

import com.google.android.gms.internal.measurement.zzpb;

import java.util.List;

import app.core.uO4;
import app.core.yO4;

public final class PbConfigProvider implements uO4 {

  @Override
  public final Object zza() {
    // Reading the field makes sure yO4 is initialised first
    List list = yO4.a;
    // Returns zzpb.zzaj() as is; this class holds no state.
    return zzpb.zzaj();
  }
}
