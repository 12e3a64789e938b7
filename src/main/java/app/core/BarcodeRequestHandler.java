/*
 * Subclass of zzeb whose constructor passes the default BarcodeMessage instance to the superclass
 * and ignores its BaseMarker6 argument.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeRequestHandler extends zzeb implements zzfn {
	public BarcodeRequestHandler(BaseMarker6 baseMarker6) {
		super(BarcodeMessage.getDefaultInstance());
	}
}
