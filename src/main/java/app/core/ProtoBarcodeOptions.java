/*
 * The constructor ignores its lG4 argument and passes the value returned by wQ4.a() to the zzeb
 * superclass constructor.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import app.core.lG4;
import app.core.wQ4;

public final class ProtoBarcodeOptions extends zzeb implements zzfn {
    public ProtoBarcodeOptions(lG4 marker) {
        super(wQ4.a());
    }
}
