/*
 * Rebuilds a ListPayload from a Parcel. Field id 1 fills an int, id 2 a string, and id 3 a list
 * read with sE4.CREATOR; any other id is passed to SafeParcelReader.M. Missing fields default to
 * 0, null and null, and a repeated id keeps its last value. The three values are passed to the
 * ListPayload constructor in id order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import app.core.sE4;

public final class ListPayloadCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String value;
        int end = SafeParcelReader.N(parcel);
        int i = 0;
        String str = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int w = SafeParcelReader.w(header);
            if (w == 1) {
                i = SafeParcelReader.G(parcel, header);
            } else if (w == 2) {
                value = SafeParcelReader.q(parcel, header);
                str = value;
            } else if (w != 3) {
                SafeParcelReader.M(parcel, header);
            } else {
                arrayList = SafeParcelReader.u(parcel, header, sE4.CREATOR);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new ListPayload(i, str, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ListPayload[i];
    }
}
