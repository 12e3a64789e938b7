/*
 * Translates integer barcode format and type codes into zzrn, zzro and zzvw enum values, and turns
 * a TaskOptions bitmask into a zzvz options object. The static initializer fills three tables
 * once, and getFormat, getType and toBarcodeOptions read them. A Boolean cache records whether
 * ModuleChecker finds the module installed. getModuleName picks its string from that cached
 * answer, and reportLoadEvent hands a load event to a zzwp logger.
 */
package app.core;

import android.util.SparseArray;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzro;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BarcodeFormatMappings {

  /**
   * Null until isModuleAvailable first runs; after that it holds the stored result, so
   * ModuleChecker is not asked again.
   */
  public static final AtomicReference<Boolean> moduleAvailableCache = new AtomicReference<>();
  /**
   * Keys are single-bit format flags from 1 to 4096, plus -1 for the unknown format.
   */
  public static final SparseArray<zzrn> formatMap;
  /**
   * Keys run from 0 to 12, with 0 as the unknown type.
   */
  public static final SparseArray<zzro> typeMap;

  /**
   * Uses the same bit keys as formatMap but has no -1 entry, so taking all of its values never
   * adds an unknown format.
   */
  public static final Map<Integer, zzvw> legacyFormatMap;

  static {
    formatMap = new SparseArray<>();
    formatMap.put(-1, zzrn.FORMAT_UNKNOWN);
    formatMap.put(1, zzrn.FORMAT_CODE_128);
    formatMap.put(2, zzrn.FORMAT_CODE_39);
    formatMap.put(4, zzrn.FORMAT_CODE_93);
    formatMap.put(8, zzrn.FORMAT_CODABAR);
    formatMap.put(16, zzrn.FORMAT_DATA_MATRIX);
    formatMap.put(32, zzrn.FORMAT_EAN_13);
    formatMap.put(64, zzrn.FORMAT_EAN_8);
    formatMap.put(128, zzrn.FORMAT_ITF);
    formatMap.put(256, zzrn.FORMAT_QR_CODE);
    formatMap.put(512, zzrn.FORMAT_UPC_A);
    formatMap.put(1024, zzrn.FORMAT_UPC_E);
    formatMap.put(2048, zzrn.FORMAT_PDF417);
    formatMap.put(4096, zzrn.FORMAT_AZTEC);
    typeMap = new SparseArray<>();
    typeMap.put(0, zzro.TYPE_UNKNOWN);
    typeMap.put(1, zzro.TYPE_CONTACT_INFO);
    typeMap.put(2, zzro.TYPE_EMAIL);
    typeMap.put(3, zzro.TYPE_ISBN);
    typeMap.put(4, zzro.TYPE_PHONE);
    typeMap.put(5, zzro.TYPE_PRODUCT);
    typeMap.put(6, zzro.TYPE_SMS);
    typeMap.put(7, zzro.TYPE_TEXT);
    typeMap.put(8, zzro.TYPE_URL);
    typeMap.put(9, zzro.TYPE_WIFI);
    typeMap.put(10, zzro.TYPE_GEO);
    typeMap.put(11, zzro.TYPE_CALENDAR_EVENT);
    typeMap.put(12, zzro.TYPE_DRIVER_LICENSE);
    legacyFormatMap = new HashMap<>();
    legacyFormatMap.put(1, zzvw.CODE_128);
    legacyFormatMap.put(2, zzvw.CODE_39);
    legacyFormatMap.put(4, zzvw.CODE_93);
    legacyFormatMap.put(8, zzvw.CODABAR);
    legacyFormatMap.put(16, zzvw.DATA_MATRIX);
    legacyFormatMap.put(32, zzvw.EAN_13);
    legacyFormatMap.put(64, zzvw.EAN_8);
    legacyFormatMap.put(128, zzvw.ITF);
    legacyFormatMap.put(256, zzvw.QR_CODE);
    legacyFormatMap.put(512, zzvw.UPC_A);
    legacyFormatMap.put(1024, zzvw.UPC_E);
    legacyFormatMap.put(2048, zzvw.PDF417);
    legacyFormatMap.put(4096, zzvw.AZTEC);
  }

  /**
   * Gets {@link zzrn} from a given mlkit barcode format value.
   */
  public static zzrn getFormat(int barcodeFormat) {
    // SparseArray.get returns null for a missing key, so an unlisted value maps to FORMAT_UNKNOWN.
    // That includes a combined flag such as 3 (1 | 2).
    zzrn result = formatMap.get(barcodeFormat);
    return result == null ? zzrn.FORMAT_UNKNOWN : result;
  }

  /**
   * Gets {@link zzro} from a given mlkit barcode type value.
   */
  public static zzro getType(int barcodeType) {
    // Values outside 0 to 12 fall back to TYPE_UNKNOWN in the same way.
    zzro result = typeMap.get(barcodeType);
    return result == null ? zzro.TYPE_UNKNOWN : result;
  }

  /** convert {@link TaskOptions} to internal {@link zzvz}. */
  public static zzvz toBarcodeOptions(TaskOptions options) {
    // The value from getPriority is treated here as a bitmask of format flags.
    int barcodeFormat = options.getPriority();
    zzcp barcodeFormatListBuilder = new zzcp();
    // 0 selects every known format
    if (barcodeFormat == 0) {
      barcodeFormatListBuilder.zze(legacyFormatMap.values());
    } else {
      // Each table key is tested against the mask. A mask of 33 (32 | 1) selects EAN_13 and
      // CODE_128, while a mask with no listed bit selects nothing. HashMap iteration order is
      // unspecified, so zzd is not called in key order.
      for (Map.Entry<Integer, zzvw> entrySet : legacyFormatMap.entrySet()) {
        if ((barcodeFormat & entrySet.getKey()) != 0) {
          barcodeFormatListBuilder.zzd(entrySet.getValue());
        }
      }
    }
    zzvx barcodeOptionsBuilder = new zzvx();
    barcodeOptionsBuilder.zzb(barcodeFormatListBuilder.zzf());
    return barcodeOptionsBuilder.zzc();
  }
  
  
  public static String getModuleName() {
    return BarcodeFormatMappings.isModuleAvailable() ? "barcode-scanning" : "play-services-mlkit-barcode-scanning";
  }
  
  /** Report load @{@link zzrb} events. */
  public static void reportLoadEvent(final zzwp logger, final zzrb eventType) {
    logger.zzf(new BarcodeOptionsProvider(eventType), zzrc.ON_DEVICE_BARCODE_LOAD);
  }

  public static boolean isModuleAvailable() {
    if (BarcodeFormatMappings.moduleAvailableCache.get() != null) {
      return BarcodeFormatMappings.moduleAvailableCache.get();
    } else {
      // The first call asks ModuleChecker, using the application context from MlKitContext, and
      // stores the answer. Concurrent first calls may each run this check before one of them
      // stores the result.
      boolean slimModuleAvailable =
              ModuleChecker.isModuleInstalled(MlKitContext.getInstance()
                      .getApplicationContext());
      BarcodeFormatMappings.moduleAvailableCache.set(slimModuleAvailable);
      return slimModuleAvailable;
    }
  }

}
