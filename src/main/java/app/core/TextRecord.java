/*
 * Protobuf-lite message holding two strings, an int status and a boolean, with one shared default
 * instance that the static block registers.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class TextRecord extends zzeh implements zzfn {
   private static final TextRecord zzb = new TextRecord();
   private int zzd;
   private int zzf;
   private boolean zzh;
   private byte zzi = 2;
   private String zze = "";
   private String zzg = "";

   static {
      zzeh.zzV(TextRecord.class, zzb);
   }

   public static TextRecord getDefaultInstance() {
      return zzb;
   }

   /**
    * Returns the same shared instance as getDefaultInstance.
    */
   public static TextRecord getEmptyInstance() {
      return zzb;
   }

   public final int getStatus() {
      // Converts the raw int through StatusConverter and maps a result of 0 to 1, so getStatus
      // never returns 0; for example, a raw value that converts to 0 yields 1.
      int status = StatusConverter.fromValue(this.zzf);
      if (status == 0) {
         status = 1;
      }

      return status;
   }

   public final String getSecondText() {
      return this.zzg;
   }

   public final String getFirstText() {
      return this.zze;
   }

   // Answers the protobuf-lite runtime's requests by method index.
   @Override
   public final Object zzg(int methodId, Object arg, Object extra) {
      // methodId 1 returns the cached initialization byte zzi, 3 the message info built with
      // ZeroCheckPredicate, 4 a new record, 5 a new builder and 6 the default instance; any other
      // index stores 0 or 1 in zzi.
      int step = methodId - 1;
      if (step != 0) {
         if (step != 2) {
            if (step != 3) {
               if (step != 4) {
                  if (step != 5) {
                     this.zzi = arg == null ? (byte) 0 : (byte) 1;
                     return null;
                  } else {
                     return zzb;
                  }
               } else {
                  return new MessageBuilder(null);
               }
            } else {
               return new TextRecord();
            }
         } else {
            Object[] objects = new Object[]{"", "", "", ZeroCheckPredicate.INSTANCE, "", ""};
            return zzeh.zzS(zzb, "", objects);
         }
      } else {
         return this.zzi;
      }
   }
}
