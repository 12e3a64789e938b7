/*
 * Rebuilds SessionHolder objects from a parcel by reading tagged fields in a loop and dispatching
 * on each field's tag. Tag 1 fills the int code, tag 2 the nested parcel and tag 3 the
 * SessionDescriptor, and any other tag goes to a separate reader call.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        Parcel data = null;
        int code = 0;
        // Fields absent from the parcel keep these defaults: 0 for code and null for data and
        // descriptor.
        SessionDescriptor descriptor = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            switch(SafeParcelReader.w(header)) {
                case 1:
                    code = SafeParcelReader.G(parcel, header);
                    break;
                case 2:
                    data = SafeParcelReader.n(parcel, header);
                    break;
                case 3:
                    descriptor = SafeParcelReader.p(parcel, header, SessionDescriptor.CREATOR);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
            }
        }

        SafeParcelReader.v(parcel, end);
        // Tags may arrive in any order or repeat; for a repeated tag the last value read wins.
        return new SessionHolder(code, data, descriptor);
    }
    @Override
    public final Object[] newArray(int size) {
        // The array has the requested size with every slot null.
        return new SessionHolder[size];
    }
}
