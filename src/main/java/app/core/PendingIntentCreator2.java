/*
 * Parcelable creator that rebuilds a Wm3 from a Parcel. It reads headers in a loop while the
 * parcel's data position is before the bound obtained at the start. When SafeParcelReader.w of a
 * header equals 1, it reads a PendingIntent through PendingIntent.CREATOR; any other header goes
 * to SafeParcelReader.M.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.core.Wm3;

public final class PendingIntentCreator2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.N(parcel);
      // Stays null when no header matches 1, so the resulting Wm3 can hold a null intent.
      PendingIntent intent = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.E(parcel);
         if (SafeParcelReader.w(header) != 1) {
            SafeParcelReader.M(parcel, header);
         } else {
            intent = (PendingIntent)SafeParcelReader.p(parcel, header, PendingIntent.CREATOR);
         }
      }

      SafeParcelReader.v(parcel, end);
      return new Wm3(intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Wm3[size];
   }
}
