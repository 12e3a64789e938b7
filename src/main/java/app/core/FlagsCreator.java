/*
 * Rebuilds a ConsentState from a Parcel by reading fields until the parcel position reaches end.
 * Field ids 1 to 6 fill six booleans in that order, and any other id is passed to
 * SafeParcelReader.M. Fields absent from the parcel stay false, their order in the parcel does not
 * matter, and a repeated id keeps its last value. newArray allocates a typed ConsentState array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        boolean z5 = false;
        boolean z6 = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(header)) {
                case 1:
                    z = SafeParcelReader.x(parcel, header);
                    break;
                case 2:
                    z2 = SafeParcelReader.x(parcel, header);
                    break;
                case 3:
                    z3 = SafeParcelReader.x(parcel, header);
                    break;
                case 4:
                    z4 = SafeParcelReader.x(parcel, header);
                    break;
                case 5:
                    z5 = SafeParcelReader.x(parcel, header);
                    break;
                case 6:
                    z6 = SafeParcelReader.x(parcel, header);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.v(parcel, end);
        // The constructor arguments follow field ids 1 through 6 in order.
        return new ConsentState(z, z2, z3, z4, z5, z6);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ConsentState[i];
    }
}
