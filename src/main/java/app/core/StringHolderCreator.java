/*
 * Builds a StringHolder from a parcel. It loops while the parcel position is below a bound taken
 * from SafeParcelReader. For each header it keeps a string when the header's reported field value
 * is 2, and otherwise hands the header to another reader call. With no matching header, the token
 * stays null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringHolderCreator implements Parcelable.Creator {
   @Override // android.os.Parcelable$Creator
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.N(parcel);
      String token = null;
      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.E(parcel);
         if (SafeParcelReader.w(header) != 2) {
            SafeParcelReader.M(parcel, header);
         } else {
            token = SafeParcelReader.q(parcel, header);
         }
      }
      SafeParcelReader.v(parcel, end);
      return new StringHolder(token);
   }

   @Override // android.os.Parcelable$Creator
   public final Object[] newArray(int i) {
      // Allocates a StringHolder array of the requested length for the Parcelable machinery.
      return new StringHolder[i];
   }
}
