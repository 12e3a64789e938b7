/*
 * Holds a format code, a label, a description and a URI, and keeps one shared default instance
 * built once in the static initializer. The getters read the fields directly, except the format,
 * which is first converted.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DetectorConfig extends zzeh implements zzfn {
    private static final DetectorConfig DEFAULT_INSTANCE;
    private int flags;
    private int format;
    private String label = "";
    private String description = "";
    private String uri = "";

    /**
     * The stored format goes through FlagUtils.toFormat, and a result of 0 is turned into 1. So if
     * toFormat returns 0, callers get 1; any nonzero result is returned as it is.
     */
    public final int getFormat() {
        int n = FlagUtils.toFormat(this.format);
        if (n == 0) {
            return 1;
        }
        return n;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getDescription() {
        return this.description;
    }

    public static DetectorConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared default object as getDefaultInstance, not a new one.
     */
    public static DetectorConfig getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zzg(int n, Object object, Object object2) {
        // The selector is shifted down by one, so n=1 gives the byte 1, n=3 gives the field table,
        // n=4 a new empty instance, n=5 a builder and n=6 the default; n=2 and any other value
        // give null.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return DetectorConfig.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", NonZeroIntCheck.INSTANCE, "", "", ""});
            }
            case 3: {
                return new DetectorConfig();
            }
            case 4: {
                return new DetectorConfigBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        // The default must be created and registered with zzeh.zzV here, before either static
        // getter can hand it out.
        DetectorConfig detectorConfig = new DetectorConfig();
        DEFAULT_INSTANCE = detectorConfig;
        zzeh.zzV(DetectorConfig.class, detectorConfig);
    }
}
