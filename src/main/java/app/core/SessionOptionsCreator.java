/*
 * Rebuilds a PublicKeyCredentialRequestOptions from a Parcel by reading tagged fields while the
 * parcel position is below the offset j. Each field's id comes from w. Ids 2 to 10 each fill one
 * local, and the nine locals are passed to the constructor in id order. Any id that never appears
 * leaves its local null. newArray supplies typed arrays of the same class.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

public final class SessionOptionsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int j = SafeParcelReader.N(parcel);
    byte[] bytes = null;
    Double d = null;
    String str = null;
    ArrayList arrayList = null;
    Integer num = null;
    TokenBinding tokenBinding = null;
    String secondStr = null;
    AuthenticationExtensions authenticationExtensions = null;
    Long l = null;
    // If an id appears twice, the later read overwrites the earlier value.
    while (parcel.dataPosition() < j) {
      int i = SafeParcelReader.E(parcel);
      int fieldId = SafeParcelReader.w(i);
      // These nested checks act as a switch: 2 is bytes, 3 a Double, 4 the first String, 5 the
      // descriptor list, 6 an Integer, 7 a TokenBinding, 8 the second String, 9 the extensions, 10
      // a Long.
      if (fieldId != 2) {
        if (fieldId == 3) {
          d = SafeParcelReader.B(parcel, i);
        } else if (fieldId != 4) {
          if (fieldId == 5) {
            arrayList = SafeParcelReader.u(parcel, i, PublicKeyCredentialDescriptor.CREATOR);
          } else if (fieldId == 6) {
            num = SafeParcelReader.H(parcel, i);
          } else if (fieldId == 7) {
            tokenBinding = (TokenBinding) SafeParcelReader.p(parcel, i, TokenBinding.CREATOR);
          } else if (fieldId == 8) {
            secondStr = SafeParcelReader.q(parcel, i);
          } else if (fieldId == 9) {
            authenticationExtensions = (AuthenticationExtensions) SafeParcelReader.p(parcel, i, AuthenticationExtensions.CREATOR);
          } else if (fieldId != 10) {
            // Ids outside 2 to 10 are passed to M and their values are stored nowhere.
            SafeParcelReader.M(parcel, i);
          } else {
            l = SafeParcelReader.J(parcel, i);
          }
        } else {
          str = SafeParcelReader.q(parcel, i);
        }
      } else {
        bytes = SafeParcelReader.g(parcel, i);
      }
    }
    SafeParcelReader.v(parcel, j);
    return new PublicKeyCredentialRequestOptions(bytes, d, str, arrayList, num, tokenBinding, secondStr, authenticationExtensions, l);
  }

  @Override
  public final Object[] newArray(int i) {
    // Returns an array of length i whose elements start as null, as with any Java object array.
    return new PublicKeyCredentialRequestOptions[i];
  }
}
