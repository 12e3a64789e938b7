/*
 * Rebuilds a ParcelRecord from a parcel by reading tagged fields until the end position taken at
 * the start, then builds the record from the values collected.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator4 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        long third = 0;
        int second = 0;
        int first = 0;
        // Field id 1 fills first and id 2 fills second, both as ints, and id 3 fills the long
        // third. Any other id goes to M, and a field absent from the parcel leaves its value at 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 1) {
                first = SafeParcelReader.G(parcel, header);
            } else if (fieldId == 2) {
                second = SafeParcelReader.G(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.M(parcel, header);
            } else {
                third = SafeParcelReader.I(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new ParcelRecord(first, second, third);
    }

    /**
     * Returns an array of the requested length whose entries all start as null.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelRecord[i];
    }
}
