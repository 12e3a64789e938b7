/*
 * Subclass of the ML Kit bundled base class zzeb that passes ScannerConfigs.getDefault() to its
 * superclass constructor and implements zzfn.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeScannerImpl2 extends zzeb implements zzfn {
    public BarcodeScannerImpl2(ScannerOptions options) {
        super(ScannerConfigs.getDefault());

    }
}
