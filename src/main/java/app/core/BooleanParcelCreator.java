/*
 * Rebuilds a BooleanParcel from a parcel in the SafeParcel layout by reading one boolean field and
 * passing every other header to M, and makes typed arrays for Parcelable.Creator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BooleanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop reads headers until the parcel position reaches this end value, and the closing
        // v call is given the same end.
        int end = SafeParcelReader.N(parcel);
        // Stays false when no header matches, so a parcel without that field yields
        // BooleanParcel(false).
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            if (SafeParcelReader.w(header) != 1) {
                SafeParcelReader.M(parcel, header);
            } else {
                value = SafeParcelReader.x(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new BooleanParcel(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BooleanParcel[size];
    }
}
