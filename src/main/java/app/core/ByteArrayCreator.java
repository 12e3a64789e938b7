/*
 * Rebuilds a ByteArrayPayload from a SafeParcel-encoded Parcel: it reads field headers up to the
 * object's end offset, keeps field 1 as a byte[][] and skips every other field id.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayCreator implements Parcelable.Creator<ByteArrayPayload> {
  @Override
  public final ByteArrayPayload createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays null when field 1 is absent, and that null goes to the constructor.
    byte[][] bArr = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          bArr = SafeParcelReader.createByteArrayArray(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Reading must stop exactly at the end offset found in the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ByteArrayPayload(bArr);
  }

  @Override
  public final ByteArrayPayload[] newArray(int i) {
    return new ByteArrayPayload[i];
  }
}
