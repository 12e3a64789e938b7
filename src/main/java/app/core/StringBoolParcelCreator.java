/*
 * Rebuilds a PartTwo from a parcel: it reads the end position, then loops over field headers until
 * the data position reaches it, putting ids 1 and 2 into the two strings and id 3 into the flag.
 * Fields never seen stay null or false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringBoolParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.N(parcel);
      String first = null;
      boolean flag = false;
      String second = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.E(parcel);
         switch(SafeParcelReader.w(header)) {
         case 1:
            first = SafeParcelReader.q(parcel, header);
            break;
         case 2:
            second = SafeParcelReader.q(parcel, header);
            break;
         case 3:
            flag = SafeParcelReader.x(parcel, header);
            break;
         default:
            // Any other field id goes to M instead of being assigned.
            SafeParcelReader.M(parcel, header);
         }
      }

      SafeParcelReader.v(parcel, end);
      return new PartTwo(first, second, flag);
   }

   @Override
   public final Object[] newArray(int size) {
      return new PartTwo[size];
   }
}
