/*
 * Builds a fresh event object on each call to zza. The event's type depends on whether
 * BarcodeFormatMappings reports a module as available, and it nests the zzrb given at construction
 * inside a zzrs. The result is returned wrapped by zzws.zzf.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;

public final class BarcodeOptionsProvider implements zzwo {
    public final zzrb options;

    public BarcodeOptionsProvider(zzrb optionsBuilder) {
        this.options = optionsBuilder;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode.zzwo
    public final zzwe zza() {
        zzrd eventBuilder = new zzrd();
        // Availability is checked on every call rather than once, so a change shows up in the next
        // event built.
        eventBuilder.zze(BarcodeFormatMappings.isModuleAvailable() ? zzra.TYPE_THICK : zzra.TYPE_THIN);
        zzrs nestedBuilder = new zzrs();
        nestedBuilder.zzb(this.options);
        eventBuilder.zzh(nestedBuilder.zzc());
        return zzws.zzf(eventBuilder);
    }
}
