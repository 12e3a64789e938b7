/*
 * Rebuilds a BoolHolder from a SafeParcel-encoded Parcel, reading field 1 as its boolean and
 * skipping other fields; newArray supplies typed arrays for the Parcelable framework.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BoolHolderCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      boolean value = false;

      // Reads headers until the object's end offset; if field 1 is missing, the value stays false.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         if(SafeParcelReader.getFieldId(header) != 1) {
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            value = SafeParcelReader.readBoolean(parcel, header);
         }
      }

      // Throws if the read position is not exactly on the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new BoolHolder(value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new BoolHolder[size];
   }
}
