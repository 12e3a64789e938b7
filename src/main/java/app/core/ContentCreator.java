/*
 * Rebuilds a TagSet from a parcel by reading tagged fields until the bound returned by the first
 * reader call. It then passes that bound to one more reader call before building the result.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ContentCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.N(parcel);
      ArrayList features = null;
      boolean flag = false;
      String firstValue = null;
      String secondValue = null;

      // Each header's field number picks a slot: 1 the features list, 2 the flag, and 3 and 4 the
      // two strings. Any other number goes to the default branch, so fields absent from the parcel
      // keep null or false.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.E(parcel);
         switch (SafeParcelReader.w(header)) {
            case 1:
               features = SafeParcelReader.u(parcel, header, DeviceFeature.CREATOR);
               break;
            case 2:
               flag = SafeParcelReader.x(parcel, header);
               break;
            case 3:
               firstValue = SafeParcelReader.q(parcel, header);
               break;
            case 4:
               secondValue = SafeParcelReader.q(parcel, header);
               break;
            default:
               SafeParcelReader.M(parcel, header);
         }
      }

      SafeParcelReader.v(parcel, end);
      return new TagSet(features, flag, firstValue, secondValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TagSet[size];
   }
}
