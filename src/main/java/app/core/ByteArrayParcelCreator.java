/*
 * Rebuilds a BytesParcelable from a Parcel by walking the fields that SafeParcelReader yields,
 * keeping the two byte arrays numbered 1 and 2 and passing every other field to
 * SafeParcelReader.M.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        // Runs until dataPosition reaches the bound from SafeParcelReader.N. If w never yields 1
        // or 2, that array stays null and reaches BytesParcelable as null, and a repeated number
        // overwrites the earlier array.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 1) {
                firstBytes = SafeParcelReader.g(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.M(parcel, header);
            } else {
                secondBytes = SafeParcelReader.g(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new BytesParcelable(firstBytes, secondBytes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BytesParcelable[size];
    }
}
