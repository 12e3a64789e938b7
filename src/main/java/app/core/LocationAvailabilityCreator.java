/*
 * Decodes a Play Services LocationAvailability from a SafeParcel Parcel by field id. It then
 * passes the six values to the constructor in a different order from their field ids.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      boolean flag = false;
      ParcelItem[] items = null;
      long elapsedRealtimeNs = 0L;
      // Defaults for absent fields: statuses 1, 1 and 1000, time 0, no items and flag false.
      int cellStatus = 1;
      int wifiStatus = 1;
      int locationStatus = 1000;
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // Field ids 1 to 6 map, in order, to cell status, wifi status, elapsed time, location
         // status, items and flag; any other id is skipped.
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               cellStatus = SafeParcelReader.readInt(parcel, header);
               continue;
            case 2:
               wifiStatus = SafeParcelReader.readInt(parcel, header);
               continue;
            case 3:
               elapsedRealtimeNs = SafeParcelReader.readLong(parcel, header);
               continue;
            case 4:
               locationStatus = SafeParcelReader.readInt(parcel, header);
               continue;
            case 5:
               items = (ParcelItem[]) SafeParcelReader.createTypedArray(parcel, header, ParcelItem.CREATOR);
               continue;
            case 6:
               flag = SafeParcelReader.readBoolean(parcel, header);
               continue;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Constructor order is field 4, then 1, 2, 3, 5 and 6. For example, a parcel with field 4 =
      // 1000 and field 1 = 2 passes 1000 first and 2 second.
      return new LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedRealtimeNs, items, flag);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationAvailability[size];
   }
}
