/*
 * Rebuilds a LongPair from a Parcel by reading fields until the end position returned by
 * SafeParcelReader.N. The w result routes each field: 1 sets the first long, 2 sets the second,
 * and any other field is passed to M.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongPairCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int position = SafeParcelReader.N(parcel);
        // Both start at 0 and keep that value when their field is absent, so a parcel with neither
        // field yields LongPair(0, 0).
        long trackingIdMostSigBits = 0L;
        long trackingIdLeastSigBits = 0L;
        while (parcel.dataPosition() < position) {
            int readField = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(readField)) {
                case 1:
                    trackingIdMostSigBits = SafeParcelReader.I(parcel, readField);
                    break;
                case 2:
                    trackingIdLeastSigBits = SafeParcelReader.I(parcel, readField);
                    break;
                default:
                    SafeParcelReader.M(parcel, readField);
                    break;
            }
        }
        SafeParcelReader.v(parcel, position);
        return new LongPair(trackingIdMostSigBits, trackingIdLeastSigBits);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new LongPair[i];
    }
}
