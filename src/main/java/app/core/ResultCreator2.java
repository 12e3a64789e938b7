/*
 * Parcelable creator that rebuilds a UG4 from a SafeParcel-encoded Parcel, reading one boolean and
 * one zze.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zze;

import app.core.UG4;

public final class ResultCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        zze value = null;
        boolean flag = false;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            // Field 1 sets flag and field 2 reads a zze through zze.CREATOR; other numbers go to
            // M. Missing fields leave flag false and value null, and a field seen twice keeps its
            // last value.
            switch (SafeParcelReader.w(header)) {
                case 1:
                    flag = SafeParcelReader.x(parcel, header);
                    break;
                case 2:
                    value = (zze) SafeParcelReader.p(parcel, header, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }

        SafeParcelReader.v(parcel, end);
        return new UG4(flag, value);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed UG4 array with every slot null.
        return new UG4[size];
    }
}
