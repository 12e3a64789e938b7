/*
 * Starts every instance from the default BarcodeProto message, which the constructor hands to the
 * zzeb superclass.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeWrapper extends zzeb implements zzfn {
    public BarcodeWrapper(AbstractHolder holder) {
        super(BarcodeProto.getDefaultInstance());
    }
}
