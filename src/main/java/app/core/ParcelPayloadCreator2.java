/*
 * Rebuilds a ParcelPayload from a parcel by reading numbered fields until the end position, so
 * fields may come in any order and any absent one keeps its default of 0 or false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelPayloadCreator2 implements Parcelable.Creator<ParcelPayload> {
    @Override
    public final ParcelPayload createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        int code = 0;
        long value = 0L;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            // The number drawn from each header picks the field: 1 code, 2 first flag, 3 value, 4
            // second flag; any other number goes to M with its header.
            switch (SafeParcelReader.w(header)) {
                case 1:
                    code = SafeParcelReader.G(parcel, header);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.x(parcel, header);
                    break;
                case 3:
                    value = SafeParcelReader.I(parcel, header);
                    break;
                case 4:
                    secondFlag = SafeParcelReader.x(parcel, header);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.v(parcel, end);
        return new ParcelPayload(code, firstFlag, value, secondFlag);
    }

    @Override
    public final ParcelPayload[] newArray(int size) {
        // newArray only allocates; its slots start null.
        return new ParcelPayload[size];
    }
}
