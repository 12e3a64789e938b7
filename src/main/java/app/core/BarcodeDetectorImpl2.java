/*
 * Subclasses an internal type of the bundled ML Kit barcode library and always passes
 * BarcodeProtoMessage's default instance to its constructor; the marker argument is never read.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeDetectorImpl2 extends zzeb implements zzfn {
   public BarcodeDetectorImpl2(BarcodeProtoMarker marker) {
      super(BarcodeProtoMessage.defaultInstance());
   }
}
