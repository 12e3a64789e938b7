/*
 * Rebuilds a CredentialPickerConfig from a Parcel. It reads a header per field until the parcel
 * position reaches the value first stored in end, then passes the values to the constructor in the
 * order version, field1, field2, field3, field4.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialPickerConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        // These defaults stand for any field missing from the parcel: version 0, field4 0 and all
        // booleans false.
        int version = 0;
        int field4 = 0;
        boolean field3 = false;
        boolean field2 = false;
        boolean field1 = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            // Field ids 1 to 3 are read as booleans and ids 4 and 1000 as ints. Any other id goes
            // to the default branch, so unknown fields do not stop the loop.
            switch (SafeParcelReader.w(header)) {
                case 1:
                    field1 = SafeParcelReader.x(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.x(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.x(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.G(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.G(parcel, header);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.v(parcel, end);
        return new CredentialPickerConfig(version, field1, field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length whose entries are all null.
        return new CredentialPickerConfig[i];
    }
}
