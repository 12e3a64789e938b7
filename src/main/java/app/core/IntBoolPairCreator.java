/*
 * Rebuilds an IntBoolPair from a Parcel by walking its fields up to the end position obtained at
 * the start. Field 1 fills the int and field 2 the boolean; any other field is passed to
 * SafeParcelReader.M. A field that never appears keeps its default of 0 or false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntBoolPairCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.N(parcel);
    int intValue = 0;
    boolean boolValue = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.E(parcel);
      int fieldId = SafeParcelReader.w(header);
      if (fieldId != 1) {
        if (fieldId != 2) {
          SafeParcelReader.M(parcel, header);
        } else {
          boolValue = SafeParcelReader.x(parcel, header);
        } 
      } else {
        intValue = SafeParcelReader.G(parcel, header);
      } 
    } 
    SafeParcelReader.v(parcel, end);
    return new IntBoolPair(intValue, boolValue);
  }
  
  public final Object[] newArray(int size) {
    return new IntBoolPair[size];
  }
}
