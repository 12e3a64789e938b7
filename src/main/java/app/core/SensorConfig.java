/*
 * Protobuf message class on the bundled ML Kit runtime, holding two ints with presence bits, two
 * float lists and two further ints. The static block creates a single default instance and
 * registers it, and newBuilder derives builders from that instance. The static setters record
 * presence in zzd. The list adders swap in the list from zzeh.zzN before appending whenever zzc()
 * is false. zzg answers runtime requests by method id.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzem;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class SensorConfig extends zzeh implements zzfn {
    private static final SensorConfig zzb;
    private int zzd;
    private int zzg;
    private int zzh;
    private zzem zze = zzM();
    private zzem zzf = zzM();
    private int zzi;
    private int zzj;

    static {
        // Registration runs at class load, so the default instance is in place before newBuilder
        // or getDefaultInstance can be called.
        SensorConfig defaultInstance = new SensorConfig();
        zzb = defaultInstance;
        zzeh.zzV(SensorConfig.class, defaultInstance);
    }

    public static SensorConfigBuilder newBuilder() {
        return (SensorConfigBuilder) zzb.zzG();
    }

    public static SensorConfig getDefaultInstance() {
        return zzb;
    }

    public static void setSecondValue(SensorConfig config, int value) {
        // Bit 2 of zzd marks zzh as set, and setFirstValue uses bit 1 for zzg, so setting both
        // leaves zzd at 3.
        config.zzd |= 2;
        config.zzh = value;
    }

    public static void addFirstListValue(SensorConfig config, float value) {
        zzem list = config.zze;
        if (!list.zzc()) {
            config.zze = zzeh.zzN(list);
        }
        config.zze.zzh(value);
    }

    public static void addSecondListValue(SensorConfig config, float value) {
        zzem list = config.zzf;
        if (!list.zzc()) {
            config.zzf = zzeh.zzN(list);
        }
        config.zzf.zzh(value);
    }

    public static void setFirstValue(SensorConfig config, int value) {
        config.zzd |= 1;
        config.zzg = value;
    }

    @Override
    public final Object zzg(int methodId, Object argument, Object extra) {
        // Ids are offset by one: id 1 returns 1, id 3 the schema from zzS, id 4 a new instance, id
        // 5 a new builder and id 6 the default instance; id 2 and every other id return null.
        int index = methodId - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        return null;
                    }
                    return zzb;
                }
                return new SensorConfigBuilder(null);
            }
            return new SensorConfig();
        }
        return zzeh.zzS(zzb, "", new Object[]{"", "", "", "", "", "", ""});
    }
}
