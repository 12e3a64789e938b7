/*
 * Rebuilds a FIDO2 TokenBinding from a SafeParcel-encoded Parcel, reading fields 2 and 3 as
 * strings and skipping any other field id, including 1.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

public final class TokenBindingCreator implements Parcelable.Creator<TokenBinding> {
  @Override
  public final TokenBinding createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Both strings stay null when their fields are absent and reach the TokenBinding constructor
    // as null.
    String str = null;
    String str2 = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // A repeated field id overwrites the string read earlier.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          str = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          str2 = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Reading must stop exactly at the end offset found in the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new TokenBinding(str, str2);
  }

  @Override
  public final TokenBinding[] newArray(int i) {
    return new TokenBinding[i];
  }
}
