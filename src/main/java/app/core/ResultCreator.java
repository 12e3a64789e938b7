/*
 * Rebuilds an RJ1 from a Parcel in the SafeParcel layout. While the data position is before the
 * end offset from N, each header's field id picks the target: 1 for a Status and 2 for an SJ1,
 * with any other field skipped through M. A field that never appears stays null in the result.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.core.RJ1;
import app.core.SJ1;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        Status status = null;
        SJ1 state = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 1) {
                status = (Status) SafeParcelReader.p(parcel, header, Status.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.M(parcel, header);
            } else {
                state = (SJ1) SafeParcelReader.p(parcel, header, SJ1.CREATOR);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new RJ1(status, state);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RJ1[i];
    }
}
