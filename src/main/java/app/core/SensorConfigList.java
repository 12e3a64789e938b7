/*
 * Protobuf message holding a repeated list of SensorConfig entries on the same runtime, with a
 * registered default instance, a builder factory and a helper that appends one entry.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class SensorConfigList extends zzeh implements zzfn {
    private static final SensorConfigList zzb;
    private zzeo zzd = zzP();

    static {
        SensorConfigList defaultInstance = new SensorConfigList();
        zzb = defaultInstance;
        zzeh.zzV(SensorConfigList.class, defaultInstance);
    }

    public static SensorConfigListBuilder newBuilder() {
        return (SensorConfigListBuilder) zzb.zzG();
    }

    public static SensorConfigList getDefaultInstance() {
        return zzb;
    }

    public static void addConfig(SensorConfigList list, SensorConfig config) {
        // The getClass call throws NullPointerException for a null config, so a null is never
        // appended.
        config.getClass();
        zzeo items = list.zzd;
        // As in SensorConfig, the list is replaced by the zzeh.zzQ result before appending
        // whenever zzc() is false.
        if (!items.zzc()) {
            list.zzd = zzeh.zzQ(items);
        }
        list.zzd.add(config);
    }

    @Override
    public final Object zzg(int methodId, Object argument, Object extra) {
        // Uses the same id dispatch as SensorConfig: 1 returns 1, 3 the schema naming SensorConfig
        // as the element type, 4 a new list, 5 a builder, 6 the default instance, and any other id
        // null.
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
                return new SensorConfigListBuilder(null);
            }
            return new SensorConfigList();
        }
        return zzeh.zzS(zzb, "", new Object[]{"", SensorConfig.class});
    }
}
