/*
 * A generated message holding barcode scan data: scalar fields, lists and optional sub-messages.
 * Each sub-message getter falls back to that type's default instance when its field is unset.
 * Presence of optional fields is read from bits of the zzd mask. zzg dispatches by operation index
 * to the initialization byte, the schema, a new instance, a builder or the default instance.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzco;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import java.util.List;

public final class ScanOptions extends zzeh implements zzfn {
    /**
     * Shared default instance, created and passed to zzeh.zzV in the static block when the class
     * loads.
     */
    private static final ScanOptions zzb;
    private int zzd;
    private CornerInfo zzp;
    private double zzy;
    private FrameSize zzj;
    private int zze;
    /**
     * Starts at 2; zzg case 0 returns it, and the default branch overwrites it with 0 or 1.
     */
    private byte zzA = 2;
    private int zzi;
    private zzdf zzf = zzdf.zzb;
    private String zzg = "";
    private zzeo zzt = zzeh.zzP();
    private DetectorConfig zzk;
    private zzen zzu = zzeh.zzO();
    private FeatureInfo zzh;
    private String zzv = "";
    private zzeo zzw = zzeh.zzP();
    private BarcodeMessage zzs;
    private BarcodeInfo zzq;
    private boolean zzx = true;
    private ContourInfo zzo;
    private FaceInfo zzm;
    private TextRecord zzn;
    private zzdf zzz = zzf;
    private zzco zzl;
    private LocationInfo zzr;

    static {
        ScanOptions scanOptions = new ScanOptions();
        zzb = scanOptions;
        zzeh.zzV(ScanOptions.class, scanOptions);
    }

    public static ScanOptions getDefaultInstance() {
        return zzb;
    }

    public static void setEntry(ScanOptions scanOptions, int i, MessageRecord messageRecord) {
        // getClass() forces a NullPointerException for a null record before the list is touched.
        messageRecord.getClass();
        zzeo points = scanOptions.zzt;
        // When zzc() is false, the list is first replaced by zzeh.zzQ(points) and set then writes
        // to the replacement; i must be a valid index in that list.
        if (!points.zzc()) {
            scanOptions.zzt = zzeh.zzQ(points);
        }
        scanOptions.zzt.set(i, messageRecord);
    }

    public final int getFormatNumber() {
        int number = FormatNumbers.forNumber(this.zzi);
        // A forNumber result of 0 is reported as 1, so this getter never returns 0; getTypeNumber
        // applies the same rule with TypeNumbers.
        return number == 0 ? 1 : number;
    }

    public final int getEntriesCount() {
        return this.zzt.size();
    }

    public final BarcodeInfo getBarcodeInfo() {
        BarcodeInfo barcodeInfo = this.zzq;
        // Never returns null: an unset field yields BarcodeInfo.getDefaultInstance(). The other
        // sub-message getters and zzb() follow the same pattern.
        return barcodeInfo == null ? BarcodeInfo.getDefaultInstance() : barcodeInfo;
    }

    public final FrameSize getFrameSize() {
        FrameSize frameSize = this.zzj;
        return frameSize == null ? FrameSize.getDefaultInstance() : frameSize;
    }

    public final LocationInfo getLocationInfo() {
        LocationInfo locationInfo = this.zzr;
        return locationInfo == null ? LocationInfo.getDefaultInstance() : locationInfo;
    }

    public final DetectorConfig getScaleInfo() {
        DetectorConfig detectorConfig = this.zzk;
        return detectorConfig == null ? DetectorConfig.getDefaultInstance() : detectorConfig;
    }

    public final CornerInfo getCornerInfo() {
        CornerInfo cornerInfo = this.zzp;
        return cornerInfo == null ? CornerInfo.getDefaultInstance() : cornerInfo;
    }

    public final FaceInfo getFaceInfo() {
        FaceInfo faceInfo = this.zzm;
        return faceInfo == null ? FaceInfo.getDefaultInstance() : faceInfo;
    }

    public final ContourInfo getContourInfo() {
        ContourInfo contourInfo = this.zzo;
        return contourInfo == null ? ContourInfo.getDefaultInstance() : contourInfo;
    }

    public final TextRecord getPose() {
        TextRecord textRecord = this.zzn;
        return textRecord == null ? TextRecord.getDefaultInstance() : textRecord;
    }

    public final zzdf getFormat() {
        return this.zzf;
    }

    public final String getRawValue() {
        return this.zzg;
    }

    public final List getPointsList() {
        return this.zzt;
    }

    public final boolean hasLocationInfo() {
        // Each has method tests one bit of zzd. For example, frame size is 32 (bit 5), scale info
        // is 64, corner info is 128 and location info is 4096 (bit 12).
        return (this.zzd & 4096) != 0;
    }

    public final boolean hasFrameSize() {
        return (this.zzd & 32) != 0;
    }

    public final boolean hasFaceInfo() {
        return (this.zzd & 8192) != 0;
    }

    public final boolean hasScaleInfo() {
        return (this.zzd & 64) != 0;
    }

    public final boolean hasBarcodeInfo() {
        return (this.zzd & 2048) != 0;
    }

    public final boolean hasCornerInfo() {
        return (this.zzd & 128) != 0;
    }

    public final boolean hasLabel() {
        return (this.zzd & 256) != 0;
    }

    public final boolean hasMesh() {
        return (this.zzd & 1024) != 0;
    }

    public final boolean hasLandmarkInfo() {
        return (this.zzd & 512) != 0;
    }

    public final int getTypeNumber() {
        int number = TypeNumbers.forNumber(this.zze);
        return number == 0 ? 1 : number;
    }

    public final zzco zzb() {
        zzco imageOptions = this.zzl;
        return imageOptions == null ? zzco.zzb() : imageOptions;
    }

    // Dispatches the generated-message operations by their index.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final Object zzg(int i, Object obj, Object obj2) {
        // The switch is on i - 1, so i = 1 lands in case 0 and returns zzA, while i = 2 falls to
        // the default branch and records whether obj was non-null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.zzA);
            case 2:
                Object[] objects = {"", "", TypeVerifier.INSTANCE, "", "", "", FormatVerifier.INSTANCE, "", "", "", "", "", "",
                        "", MessageRecord.class, "", "", MessageRecord.class, "", "", "", "", "", "", "", "",
                        ""};
                // Returns zzeh.zzS applied to the default instance, a schema string and the
                // objects array, which holds the TypeVerifier and FormatVerifier instances and
                // MessageRecord.class twice.
                return zzeh.zzS(zzb,
                        "",
                        objects);
            case 3:
                // Cases 3 to 5 yield a fresh message, a new ScanOptionsBuilder and the shared
                // default instance.
                return new ScanOptions();
            case 4:
                return new ScanOptionsBuilder(null);
            case 5:
                return zzb;
            default:
                this.zzA = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
