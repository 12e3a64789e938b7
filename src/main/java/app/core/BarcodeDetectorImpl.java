/*
 * A final subclass of zzeb that also implements zzfn; its constructor passes the default
 * BarcodeProtoMessage instance to the superclass.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeDetectorImpl extends zzeb implements zzfn {
    public BarcodeDetectorImpl(AccessMarker marker) {
        super(BarcodeProtoMessage.defaultInstance());
    }
}
