/*
 * Protobuf-lite message with two int values and one shared default instance, which the static
 * block registers with the runtime; builders come from that instance.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class MessageRecord extends zzeh implements zzfn {
   private static final MessageRecord zzb = new MessageRecord();
   private int zzd;
   private int zze;
   private int zzf;
   private byte zzg = 2;

   static {
      zzeh.zzV(MessageRecord.class, zzb);
   }

   public static MessageBuilderLite newBuilder() {
      return (MessageBuilderLite) zzb.zzG();
   }

   public static MessageRecord getDefaultInstance() {
      return zzb;
   }

   public static void setFirstValue(MessageRecord record, int value) {
      // Bit 1 in zzd marks the first value as set, so presence is recorded even when the value is
      // zero.
      record.zzd |= 1;
      record.zze = value;
   }

   public static void setSecondValue(MessageRecord record, int value) {
      record.zzd |= 2;
      record.zzf = value;
   }

   public final int getFirstValue() {
      return this.zze;
   }

   public final int getSecondValue() {
      return this.zzf;
   }

   // Answers the protobuf-lite runtime's requests by method index.
   @Override
   public final Object zzg(int methodId, Object arg, Object extra) {
      // Indexes are shifted by one: methodId 1 returns the cached initialization byte, 3 the
      // message info, 4 a new record, 5 a new builder and 6 the default instance. Any other index,
      // 2 included, stores 0 or 1 in zzg depending on whether arg is null.
      int step = methodId - 1;
      if (step != 0) {
         if (step != 2) {
            if (step != 3) {
               if (step != 4) {
                  if (step != 5) {
                     this.zzg = arg == null ? (byte) 0 : (byte) 1;
                     return null;
                  } else {
                     return zzb;
                  }
               } else {
                  return new MessageBuilderLite(null);
               }
            } else {
               return new MessageRecord();
            }
         } else {
            Object[] objects = new Object[]{"", "", ""};
            return zzeh.zzS(zzb, "", objects);
         }
      } else {
         return this.zzg;
      }
   }
}
