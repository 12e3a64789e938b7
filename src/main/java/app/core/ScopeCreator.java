/*
 * Parcelable creator that rebuilds a Scope from its SafeParcel form. It reads field 1 as the
 * version code and field 2 as the scope string, in either order, and skips any other field.
 * newArray supplies typed Scope arrays for Parcel's array reads.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String scopeUri = null;
      // If the parcel lacks field 1, the version code stays 0; if it lacks field 2, the string
      // stays null.
      int versionCode = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               scopeUri = SafeParcelReader.createString(parcel, header);
            }
         } else {
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Rejects a parcel whose read position did not land exactly on the header's end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new Scope(versionCode, scopeUri);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Scope[size];
   }
}
