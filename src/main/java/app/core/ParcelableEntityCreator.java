/*
 * Builds a ParcelableEntity by reading from the parcel until its data position reaches the value
 * from SafeParcelReader.N. The result of w on each E value picks the target: 1 to 4 fill four
 * strings through q, 5 fills the boolean through x, and any other value goes to M. Fields that
 * never appear stay null or false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableEntityCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int N = SafeParcelReader.N(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean z = false;
        while (parcel.dataPosition() < N) {
            int E = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(E)) {
                case 1:
                    str = SafeParcelReader.q(parcel, E);
                    break;
                case 2:
                    str2 = SafeParcelReader.q(parcel, E);
                    break;
                case 3:
                    str3 = SafeParcelReader.q(parcel, E);
                    break;
                case 4:
                    str4 = SafeParcelReader.q(parcel, E);
                    break;
                case 5:
                    z = SafeParcelReader.x(parcel, E);
                    break;
                default:
                    SafeParcelReader.M(parcel, E);
                    break;
            }
        }
        // v receives the same end value once the loop stops, before the entity is built.
        SafeParcelReader.v(parcel, N);
        return new ParcelableEntity(str, str2, str3, str4, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableEntity[i];
    }
}
