/*
 * Parcelable.Creator that rebuilds a com.google.android.gms.fido.fido2.api.common.c by reading one
 * header per field until the parcel's data position reaches end, then passing fields 2, 3, 4 and 5
 * to its constructor in that order. A field missing from the parcel stays null, and a repeated id
 * lets the later value overwrite the earlier one.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FidoResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        String field2 = null;
        Boolean field3 = null;
        String field4 = null;
        String field5 = null;
        // Reads fields 2 to 5 and skips any other field.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 2) {
                field2 = SafeParcelReader.q(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.y(parcel, header);
            } else if (fieldId == 4) {
                field4 = SafeParcelReader.q(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.M(parcel, header);
            } else {
                field5 = SafeParcelReader.q(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.c(field2, field3, field4, field5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new com.google.android.gms.fido.fido2.api.common.c[size];
    }
}
