/*
 * Holds barcode detector options as a message type built on the zzeh base. A single default
 * instance is created in the static block and registered with zzeh, and builders come from that
 * instance. zzg answers the base class's numbered requests with the default, a fresh instance, a
 * new gR4 or schema data. The static setters store a non-null value and record its presence as a
 * bit in zzd.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import app.core.GP4;
import app.core.OG4;
import app.core.gR4;
import app.core.vV4;

public final class BarcodeDetectorOptions extends zzeh implements zzfn {
    /**
     * Shared default instance returned by getDefaultInstance and by zzg when i is 6.
     */
    private static final BarcodeDetectorOptions zzb;

    static {
        BarcodeDetectorOptions defaultInstance = new BarcodeDetectorOptions();
        zzb = defaultInstance;
        zzeh.zzV(BarcodeDetectorOptions.class, defaultInstance);
    }

    
    /**
     * Presence bits: setZze ORs in 1 and setZzf ORs in 2, so setting both gives 3.
     */
    private int zzd;
    
    private GP4 zze;
    
    private OG4 zzf;
    
    private vV4 zzg;

    public static gR4 newBuilder() {
        // Asks the default instance for a builder through zzG and casts it to gR4.
        return (gR4) zzb.zzG();
    }

    
    public static BarcodeDetectorOptions getDefaultInstance() {
        return zzb;
    }

    public static void setZze(BarcodeDetectorOptions barcodeDetectorOptions, GP4 value) {
        // A null value throws NullPointerException here, before the field or bit changes.
        value.getClass();
        barcodeDetectorOptions.zze = value;
        barcodeDetectorOptions.zzd |= 1;
    }

    public static void setZzf(BarcodeDetectorOptions barcodeDetectorOptions, OG4 value) {
        value.getClass();
        barcodeDetectorOptions.zzf = value;
        barcodeDetectorOptions.zzd |= 2;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Requests are numbered from 1, so i=1 hits case 0 and i=2 falls to default and returns
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzeh.zzS(zzb, "", new Object[]{"", "", "", ""});
            case 3:
                return new BarcodeDetectorOptions();
            case 4:
                return new gR4( null);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
