/*
 * Runs barcode detection on images through the Og2 base task and post-processes each successful
 * result list. The constructor picks the thick or thin model from mJ4.f(), builds detector options
 * from the Un options and reports a creation event to the zzwp logger. R hands each image to
 * super.p and passes the image width and height to filterBarcodeResults. When a barcodeLogger is
 * present, that method splits results by whether e() is -1, logs the corner points of rejected
 * ones and records whether any were accepted. close reports that flag before closing the base
 * task.
 */
package app.core;

import android.graphics.Point;

import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxn;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import app.core.Hl1;
import app.core.Jg2;
import app.core.Og2;
import app.core.Rn;
import app.core.Tn;
import app.core.UR4;
import app.core.Un;
import app.core.iT0;
import app.core.mJ4;
import app.core.pH2;

public final class BarcodeScannerTask extends Og2 implements Tn {
    public static final Un DEFAULT_OPTIONS =
            new Un.a().a();

    public final zzxk barcodeLogger;
    public final Un options;
    /**
     * Set once a frame yields a barcode whose e() is not -1; close reports it.
     */
    public boolean hasBarcodes;
    /**
     * Counts result lists handled while a barcodeLogger exists; each count is passed to the logger
     * as the frame index.
     */
    public int processedFrames;

    /**
     * Whether the thick model is used. If false, the thin model is used.
     */
    public final boolean useThickModel;

    public BarcodeScannerTask(
            Un options,
            UR4 detectorTask,
            Executor executor,
            zzwp merlinLogger,
            Jg2 context) {

        super(detectorTask, executor);
        options.b();
        this.options = options;
        this.useThickModel = mJ4.f();

        zzrp detectorOptionsBuilder = new zzrp();
        detectorOptionsBuilder.zzi(mJ4.c(options));

        zzrr detectorOptions = detectorOptionsBuilder.zzj();
        zzrd newDetectorOptionsBuilder = new zzrd();
        // The model type sent with the creation event follows useThickModel, so it matches the
        // features c() returns.
        newDetectorOptionsBuilder.zze(this.useThickModel ? zzra.TYPE_THICK : zzra.TYPE_THIN);
        newDetectorOptionsBuilder.zzg(detectorOptions);
        merlinLogger.zzd(zzws.zzg(newDetectorOptionsBuilder, 1), zzrc.ON_DEVICE_BARCODE_CREATE);
        this.barcodeLogger = null;
    }

    @Override
    public final iT0[] c() {
        // The thick model needs the features in pH2.a_4; the thin model needs only pH2.b.
        return this.useThickModel ? pH2.a_4 : new iT0[]{pH2.b};
    }

    @Override
    public final Task R(Hl1 image) {
        Task task = super.p(image);
        // The dimensions are read before the detector task completes and are captured for the
        // continuation.
        final int width = image.j();
        final int height = image.f();
        return this.filterBarcodeResults(task, width, height);
    }

    @Override
    public final synchronized void close() {
        if (this.barcodeLogger != null) {
            this.barcodeLogger.zzn(this.hasBarcodes);
            this.barcodeLogger.zzj();
        }
        super.close();
    }

    public final Task filterBarcodeResults(Task task, final int width, final int height) {
        // Runs only when detection succeeds; a failed task passes its failure through unchanged.
        return task.onSuccessTask((SuccessContinuation<List, Object>) barcodeResults -> {
            if (BarcodeScannerTask.this.barcodeLogger == null) {
                return Tasks.forResult(barcodeResults);
            } else {
                ++BarcodeScannerTask.this.processedFrames;
                List allowedBarcodes = new ArrayList();
                List<Rn> disallowedBarcodes = new ArrayList();
                Iterator iterator = barcodeResults.iterator();

                while(iterator.hasNext()) {
                    Rn barcode = (Rn)iterator.next();
                    // A value of -1 from e() puts the barcode in the rejected list; every other
                    // value counts as accepted.
                    if (barcode.e() == -1) {
                        disallowedBarcodes.add(barcode);
                    } else {
                        allowedBarcodes.add(barcode);
                    }
                }

                // Rejected points are logged only for frames with no accepted barcode, and
                // rejected barcodes with null corner points are skipped.
                if (allowedBarcodes.isEmpty()) {
                    int i = 0;

                    for(int count = disallowedBarcodes.size(); i < count; ++i) {
                        Point[] barcodePoints = ((Rn)disallowedBarcodes.get(i)).c();
                        if (barcodePoints != null) {
                            BarcodeScannerTask.this.barcodeLogger.zzi(BarcodeScannerTask.this.processedFrames, zzxn.zzg(Arrays.asList(barcodePoints), width, height, 0.0F));
                        }
                    }
                } else {
                    BarcodeScannerTask.this.hasBarcodes = true;
                }

                // If options.d() is true the caller gets every barcode, rejected ones included;
                // otherwise only the accepted ones.
                return Tasks.forResult(BarcodeScannerTask.this.options.d() ? barcodeResults : allowedBarcodes);
            }
        });
    }
}
