/*
 * Rebuilds an object of class b from a parcel by walking tagged entries until the position reaches
 * end. It takes an int from field 1, strings from fields 2 and 4, and a byte array from field 3.
 * Any other id goes to SafeParcelReader.M.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class U2fResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        String str = null;
        String str2 = null;
        int number = 0;
        byte[] bArr = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 1) {
                // Defaults stay 0 and null when a field is absent, so a parcel holding only field
                // 2 yields number 0, null bytes and a null str2.
                number = SafeParcelReader.G(parcel, header);
            } else if (fieldId == 2) {
                str = SafeParcelReader.q(parcel, header);
            } else if (fieldId == 3) {
                bArr = SafeParcelReader.g(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.M(parcel, header);
            } else {
                str2 = SafeParcelReader.q(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        // Arguments follow field id order 1 to 4: number, str, bytes, str2.
        return new com.google.android.gms.fido.u2f.api.common.b(number, str, bArr, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new com.google.android.gms.fido.u2f.api.common.b[i];
    }
}
