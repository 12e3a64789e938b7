/*
 * Rebuilds an IntentHolder from a Parcel by reading fields until the end position returned by
 * SafeParcelReader.N. The field whose w result is 1 is decoded as an Intent through
 * Intent.CREATOR, and others are passed to M. The Intent stays null when that field is missing.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentHolderCreator
        implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int position = SafeParcelReader.N(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < position) {
            int readField = SafeParcelReader.E(parcel);
            if (SafeParcelReader.w(readField) != 1) {
                SafeParcelReader.M(parcel, readField);
                continue;
            }
            intent = (Intent) SafeParcelReader.p(parcel, readField, Intent.CREATOR);
        }
        SafeParcelReader.v(parcel, position);
        return new IntentHolder(intent);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new IntentHolder[i];
    }
}
