/*
 * Rebuilds a MediaInfo from a SafeParcel-formatted Parcel. The object header gives the end offset,
 * and field headers are then read up to it. Each known field is stored by its id and any other
 * field is skipped.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable creator for {@link MediaInfo}.
 */
public final class MediaInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      String stringField = null;
      byte[] bytes = null;
      Bundle bundle = null;
      long longField = 0L;
      int intField = 0;

      // Fields may come in any order and any may be absent. Absent ones keep their null or zero
      // defaults, and a repeated id overwrites the earlier value.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            stringField = SafeParcelReader.createString(parcel, header);
            break;
         case 2:
            intField = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            longField = SafeParcelReader.readLong(parcel, header);
            break;
         case 4:
            bytes = SafeParcelReader.createByteArray(parcel, header);
            break;
         case 5:
            bundle = SafeParcelReader.createBundle(parcel, header);
            break;
         case 1000:
            version = SafeParcelReader.readInt(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Verifies that parsing stopped exactly at the end offset taken from the object header.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Constructor order differs from field ids: version (id 1000) first, then ids 1, 2, 3, 4, 5
      // in turn.
      return new MediaInfo(version, stringField, intField, longField, bytes, bundle);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MediaInfo[size];
   }
}
