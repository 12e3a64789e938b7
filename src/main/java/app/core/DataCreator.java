/*
 * Rebuilds a BrowserRequestOptions from a parcel in SafeParcel layout. It reads one field header
 * at a time until the parcel position reaches the end value returned by N. The number from
 * w(header) picks the field: 2 becomes PublicKeyCredentialRequestOptions, 3 becomes a Uri, 4
 * becomes a byte array, and any other number is passed to M. A field that never appears stays null
 * in the result.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
        Uri uri = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(header)) {
                case 2:
                    publicKeyCredentialRequestOptions = (PublicKeyCredentialRequestOptions) SafeParcelReader.p(parcel, header, PublicKeyCredentialRequestOptions.CREATOR);
                    break;
                case 3:
                    uri = (Uri) SafeParcelReader.p(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    bytes = SafeParcelReader.g(parcel, header);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        // Called once the loop has reached the end value from N, before the object is built.
        SafeParcelReader.v(parcel, end);
        return new BrowserRequestOptions(publicKeyCredentialRequestOptions, uri, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator; every slot starts null.
        return new BrowserRequestOptions[i];
    }
}
