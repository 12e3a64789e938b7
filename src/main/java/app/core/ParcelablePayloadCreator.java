/*
 * Rebuilds a NavEntryState from a Parcel in SafeParcel layout. It reads fields until the parcel's
 * data position reaches the end value from the first reader call. Field number 1 fills the first
 * int, 2 the second int and 3 the Bundle; any other number goes to a separate call and is not
 * stored. Fields never seen keep 0, 0 and null.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelablePayloadCreator implements Parcelable.Creator<NavEntryState> {
    @Override // android.os.Parcelable.Creator
    public final NavEntryState createFromParcel(Parcel parcel) {
        int N = SafeParcelReader.N(parcel);
        int i = 0;
        int i2 = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < N) {
            int E = SafeParcelReader.E(parcel);
            int w = SafeParcelReader.w(E);
            if (w == 1) {
                i = SafeParcelReader.G(parcel, E);
            } else if (w == 2) {
                i2 = SafeParcelReader.G(parcel, E);
            } else if (w != 3) {
                SafeParcelReader.M(parcel, E);
            } else {
                bundle = SafeParcelReader.f(parcel, E);
            }
        }
        // This final call is made with the same end position once the loop has finished.
        SafeParcelReader.v(parcel, N);
        return new NavEntryState(i, i2, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final NavEntryState[] newArray(int i) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new NavEntryState[i];
    }
}
