/*
 * Rebuilds a BinderValue from a parcel by looping while the data position is before the end
 * position read first. The switch value taken from each header decides which of four fields takes
 * the next value: a string, a binder or one of two booleans. Fields that never appear keep null or
 * false.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        String value = null;
        IBinder binder = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(header)) {
                case 1:
                    value = SafeParcelReader.q(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.F(parcel, header);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.x(parcel, header);
                    break;
                case 4:
                    secondFlag = SafeParcelReader.x(parcel, header);
                    break;
                // Unrecognised cases go to SafeParcelReader.M with their header, so the loop
                // carries on instead of failing.
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.v(parcel, end);
        return new BinderValue(value, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BinderValue[i];
    }
}
