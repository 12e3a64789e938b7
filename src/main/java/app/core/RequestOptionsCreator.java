/*
 * Rebuilds a parcelled object from a safe-parcel stream. createFromParcel reads field headers
 * until the object's end and stores fields 2 through 12 in locals by id, skipping any other id. It
 * checks that it stopped exactly at the end, then passes the eleven values to the constructor in
 * field-id order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

public final class RequestOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every field starts as null, so any field absent from the parcel reaches the constructor
        // as null; the boxed Double and Integer allow that for the numeric fields too.
        AccountCredentials accountCredentials = null;
        AuthenticatorResponseData authenticatorResponseData = null;
        byte[] bytes = null;
        ArrayList typedList = null;
        Double doubleValue = null;
        ArrayList descriptors = null;
        com.google.android.gms.fido.fido2.api.common.c nestedOptions = null;
        Integer num = null;
        TokenBinding tokenBinding = null;
        String string = null;
        ClientExtensions clientExtensions = null;
        // The order of fields in the parcel does not matter, since each value lands in its own
        // local by id; if an id appears twice, the later value wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    accountCredentials = (AccountCredentials) SafeParcelReader.createParcelable(parcel, header, AccountCredentials.CREATOR);
                    break;
                case 3:
                    authenticatorResponseData = (AuthenticatorResponseData) SafeParcelReader.createParcelable(parcel, header, AuthenticatorResponseData.CREATOR);
                    break;
                case 4:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    // Fields 5 and 7 are both typed lists, each decoded with its own element
                    // type's CREATOR.
                    typedList = SafeParcelReader.createTypedList(parcel, header, com.google.android.gms.fido.fido2.api.common.e.CREATOR);
                    break;
                case 6:
                    doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                case 7:
                    descriptors = SafeParcelReader.createTypedList(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                    break;
                case 8:
                    nestedOptions = (com.google.android.gms.fido.fido2.api.common.c) SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.fido.fido2.api.common.c.CREATOR);
                    break;
                case 9:
                    num = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 10:
                    tokenBinding = (TokenBinding) SafeParcelReader.createParcelable(parcel, header, TokenBinding.CREATOR);
                    break;
                case 11:
                    string = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    clientExtensions = (ClientExtensions) SafeParcelReader.createParcelable(parcel, header, ClientExtensions.CREATOR);
                    break;
                // Any other id, field 1 included, is skipped using its header, so reading
                // continues with the next field instead of failing.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reads did not end exactly at the object's end, for example when a header's
        // length disagrees with the data actually read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.d(accountCredentials, authenticatorResponseData, bytes, typedList, doubleValue, descriptors, nestedOptions, num, tokenBinding, string, clientExtensions);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.fido.fido2.api.common.d[i];
    }
}
