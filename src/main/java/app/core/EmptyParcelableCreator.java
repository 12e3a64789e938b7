/*
 * Reads a SafeParcel-encoded object that has no known fields, skipping each field it finds, and
 * returns a new EmptyParcelable.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmptyParcelableCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);

      // Each field must be skipped so the position reaches the end offset; otherwise ensureAtEnd
      // would throw on parcels that contain fields.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         SafeParcelReader.getFieldId(header);
         SafeParcelReader.skipUnknownField(parcel, header);
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new EmptyParcelable();
   }

   @Override
   public final Object[] newArray(int size) {
      return new EmptyParcelable[size];
   }
}
