/*
 * Rebuilds an IntentHolder from a SafeParcel Parcel, where field id 1 carries a PendingIntent and
 * every other id is skipped.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PendingIntentCreator3 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      PendingIntent intent = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // If id 1 is absent the holder gets null; if it appears more than once, the last one read
         // wins.
         if (SafeParcelReader.getFieldId(header) != 1) {
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            intent = (PendingIntent)SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new IntentHolder(intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new IntentHolder[size];
   }
}
