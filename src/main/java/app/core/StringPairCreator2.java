/*
 * Rebuilds a PayloadData from a parcel by walking tagged fields up to an end position. Field 1
 * fills the first string, field 2 the second, and any other field is handed to SafeParcelReader.M
 * with its header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator2 implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        String part1 = null;
        String part2 = null;
        // Either string stays null when its field is absent.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(header)) {
                case 1:
                    part1 = SafeParcelReader.q(parcel, header);
                    break;

                case 2:
                    part2 = SafeParcelReader.q(parcel, header);
                    break;

                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.v(parcel, end);
        return new PayloadData(part1, part2);
    }

    public final Object[] newArray(int size) {
        return new PayloadData[size];
    }

}
