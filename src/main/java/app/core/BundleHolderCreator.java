/*
 * Rebuilds a BundleHolder from a Parcel by reading fields until the end position returned by
 * SafeParcelReader.N. The field whose w result is 1 becomes the Bundle, and every other field is
 * passed to M. The bundle stays null if no such field appears.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleHolderCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int position = SafeParcelReader.N(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < position) {
            int readField = SafeParcelReader.E(parcel);
            if (SafeParcelReader.w(readField) != 1) {
                SafeParcelReader.M(parcel, readField);
                continue;
            }
            bundle = SafeParcelReader.f(parcel, readField);
        }
        SafeParcelReader.v(parcel, position);
        return new BundleHolder(bundle);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new BundleHolder[i];
    }
}
