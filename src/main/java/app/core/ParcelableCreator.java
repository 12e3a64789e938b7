/*
 * Rebuilds a ParcelRecord from a Parcel by walking safe-parcel fields up to the object's end
 * position. Field 1 is an int, field 2 a string and field 3 a nested ParcelItem; any other id is
 * skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Reads a ParcelRecord from its safe-parcel form.
public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Defaults used when a field is absent: 0, null and null; if a field id appears twice, the
      // last value is kept.
      int number = 0;
      String text = null;
      ParcelItem item = null;
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  item = (ParcelItem) SafeParcelReader.createParcelable(parcel, header, ParcelItem.CREATOR);
               }
            } else {
               text = SafeParcelReader.createString(parcel, header);
            }
         } else {
            number = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Fails if reading did not stop exactly at the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParcelRecord(number, text, item);
    }

    @Override
    public final Object[] newArray(int size) {
      return new ParcelRecord[size];
    }
}
