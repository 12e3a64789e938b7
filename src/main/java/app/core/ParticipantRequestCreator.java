/*
 * Rebuilds a ParticipantRequest from a SafeParcel-encoded Parcel, reading field 1 as a PayloadData
 * through its CREATOR, field 2 as a String and field 3 as an int. Other field ids are skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParticipantRequestCreator implements Parcelable.Creator<ParticipantRequest> {
  @Override
  public final ParticipantRequest createFromParcel(Parcel parcel) {
    // Fields absent from the parcel keep these defaults: null payload, null string and 0.
    PayloadData payloadData = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    int i = 0;
    // Fields may come in any order; each header's id picks the reader, and a repeated id
    // overwrites the earlier value.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          payloadData = (PayloadData) SafeParcelReader.createParcelable(parcel, header, PayloadData.CREATOR);
          break;
        case 2:
          str = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          i = SafeParcelReader.readInt(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Reading must stop exactly at the end offset found in the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ParticipantRequest(payloadData, str, i);
  }

  @Override
  public final ParticipantRequest[] newArray(int i) {
    return new ParticipantRequest[i];
  }
}
