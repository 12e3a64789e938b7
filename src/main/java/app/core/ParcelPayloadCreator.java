/*
 * Writes and reads a ParcelPayload in the SafeParcel format. writeToParcel emits a header, then
 * fields 2 to 5 (name, link, source, value), then finishes the header. createFromParcel walks the
 * fields up to the header's end offset and matches each by its id, so field order does not matter,
 * then builds the payload from what it found.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelPayloadCreator implements Parcelable.Creator {
   public static void writeToParcel(ParcelPayload payload, Parcel parcel, int flags) {
      // The returned start offset is handed to finishObjectHeader after all fields have been
      // written.
      int headerStart = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeString(parcel, 2, payload.name, false);
      ParcelWriter.writeParcelable(parcel, 3, payload.link, flags, false);
      ParcelWriter.writeString(parcel, 4, payload.source, false);
      ParcelWriter.writeLong(parcel, 5, payload.value);
      ParcelWriter.finishObjectHeader(parcel, headerStart);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Fields absent from the parcel keep these defaults: a missing field 5 gives value 0, and
      // missing strings or link stay null.
      long value = 0L;
      String name = null;
      ParcelLink link = null;
      String source = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(header)) {
            case 2:
               name = SafeParcelReader.createString(parcel, header);
               break;
            case 3:
               link = (ParcelLink)SafeParcelReader.createParcelable(parcel, header, ParcelLink.CREATOR);
               break;
            case 4:
               source = SafeParcelReader.createString(parcel, header);
               break;
            case 5:
               value = SafeParcelReader.readLong(parcel, header);
               break;
            // Unknown ids are skipped by their encoded size, so parcels that carry extra fields
            // can still be read.
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading did not stop exactly on the header's end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParcelPayload(name, link, source, value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelPayload[size];
   }
}
