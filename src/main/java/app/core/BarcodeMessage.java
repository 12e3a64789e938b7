/*
 * Protocol-buffer style message that registers its shared default instance with the zzeh base when
 * the class loads. It answers the base class's numbered requests through zzg. Its fields are read
 * through the message schema that zzg returns.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeMessage extends zzeh implements zzfn {
    private static final BarcodeMessage zzb = new BarcodeMessage();
    // Fields below are accessed reflectively through the message schema.
    private int zzd;
    private String zze = "";
    private zzeo zzf = zzeh.zzP();

    static {
        // Registration runs in the static initializer, so the default instance is known to the
        // base before any lookup through zzg.
        zzeh.zzV(BarcodeMessage.class, zzb);
    }

    public static BarcodeMessage getDefaultInstance() {
        return zzb;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Request codes are shifted down by one. Shifted 0 returns byte 1, 2 returns the schema
        // built from zzb, 3 a new empty message, 4 a ProtoBarcodeOptions, 5 the shared default,
        // and any other value returns null. For example, code 4 becomes 3 and yields a new
        // message.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    return i2 != 5 ? null : zzb;
                }
                return new ProtoBarcodeOptions(null);
            }
            return new BarcodeMessage();
        }
        Object[] objArr = {"", "", "", BarcodeEntry.class};
        return zzeh.zzS(zzb, "", objArr);
    }
}
