/*
 * Rebuilds a LongBooleanValue from a safe-parcel, taking field 2 as the long and field 6 as the
 * boolean.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongBooleanCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LongBooleanValue[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        // These defaults of 0 and false remain when a field is missing from the parcel.
        long value = 0;
        boolean flag = false;
        // Reads field headers until the position reaches end. Ids other than 2 and 6 go to
        // SafeParcelReader.M with their header and are not stored. A repeated id overwrites the
        // earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId != 2) {
                if (fieldId != 6) {
                    SafeParcelReader.M(parcel, header);
                } else {
                    flag = SafeParcelReader.x(parcel, header);
                }
            } else {
                value = SafeParcelReader.I(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new LongBooleanValue(value, flag);
    }
}
