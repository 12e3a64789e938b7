/*
 * Constructs a zzeb subclass from the instance returned by LR4.e(); the lG4 argument is not used.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import app.core.LR4;
import app.core.lG4;

public final class BarcodeDetectorSettings extends zzeb implements zzfn {

    public BarcodeDetectorSettings(lG4 marker) {
        super(LR4.e());
    }
}
