/*
 * Rebuilds an IntPair from a Parcel. The loop runs until the parcel's data position reaches end,
 * and each header's field id decides where the value goes: id 1 fills first, id 2 fills second,
 * and any other id takes the M branch. A field that never appears keeps its value of 0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        int second = 0;
        int first = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 1) {
                first = SafeParcelReader.G(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.M(parcel, header);
            } else {
                second = SafeParcelReader.G(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new IntPair(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies arrays typed as IntPair so Parcelable array reads get the right element type.
        return new IntPair[size];
    }
}
