/*
 * Rebuilds an ItemData from a Parcel by reading tagged fields up to the end position and keeping
 * up to three parts, chosen by field id.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        PartThree partThree = null;
        PartTwo partTwo = null;
        PartOne partOne = null;
        // Fields may come in any order; a part whose field never appears stays null in the result.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 1) {
                partOne = (PartOne) SafeParcelReader.p(parcel, header, PartOne.CREATOR);
            } else if (fieldId == 2) {
                partTwo = (PartTwo) SafeParcelReader.p(parcel, header, PartTwo.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.M(parcel, header);
            } else {
                partThree = (PartThree) SafeParcelReader.p(parcel, header, PartThree.CREATOR);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new ItemData(partOne, partTwo, partThree);
    }

    @Override
    public final Object[] newArray(int i) {
        // The new array has i slots, all null.
        return new ItemData[i];
    }
}
