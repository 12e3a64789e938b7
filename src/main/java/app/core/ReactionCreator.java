/*
 * Rebuilds a PendingTask2 from a SafeParcel Parcel. It reads an int version (id 1), a
 * ConnectionResult (id 2) and a SessionParams (id 3) through their CREATORs, skips unknown ids,
 * then checks the end offset.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ReactionCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ConnectionResult connectionResult = null;
      int version = 0;
      SessionParams sessionParams = null;

      // Stops at the offset from the object header; missing fields leave version at 0 and the
      // parcelables null.
      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            version = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            connectionResult = (ConnectionResult)SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            break;
         case 3:
            sessionParams = (SessionParams)SafeParcelReader.createParcelable(parcel, header, SessionParams.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new PendingTask2(version, connectionResult, sessionParams);
   }

   @Override
   public final Object[] newArray(int size) {
      return new PendingTask2[size];
   }
}
