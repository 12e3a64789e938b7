/*
 * Builder subclass whose constructor starts every instance from the default BarcodeProto message.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeScannerImpl extends zzeb implements zzfn {
    public BarcodeScannerImpl(BuilderMarker marker) {
        super(BarcodeProto.getDefaultInstance());
    }
}
