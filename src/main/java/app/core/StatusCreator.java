/*
 * Rebuilds a Play services Status from a parcel. createFromParcel reads one field per loop pass
 * until dataPosition reaches the bound i, picks the target by the case number, and builds Status
 * from the code, message, pending intent and connection result it has collected. newArray supplies
 * typed Status arrays.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator
  implements Parcelable.Creator
{
  // Reads the Status fields by their field ids and skips unknown ones.
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = SafeParcelReader.N(parcel);
    String str = null;
    ConnectionResult connectionResult = null;
    // Fields absent from the parcel keep these defaults, 0 and null, in the Status that is built.
    int j = 0;
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < i)
    {
      int k = SafeParcelReader.E(parcel);
      switch (SafeParcelReader.w(k))
      {
      default:
        SafeParcelReader.M(parcel, k);
        break;
      case 1: 
        j = SafeParcelReader.G(parcel, k);
        break;
      case 2: 
        str = SafeParcelReader.q(parcel, k);
        break;
      case 3: 
        pendingIntent = (PendingIntent)SafeParcelReader.p(parcel, k, PendingIntent.CREATOR);
        break;
      // The last case needs no break, because it already ends the switch.
      case 4: 
        connectionResult = (ConnectionResult)SafeParcelReader.p(parcel, k, ConnectionResult.CREATOR);
      }
    }
    SafeParcelReader.v(parcel, i);
    return new Status(j, str, pendingIntent, connectionResult);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    // Array of the requested size with every element null.
    return new Status[size];
  }
}
