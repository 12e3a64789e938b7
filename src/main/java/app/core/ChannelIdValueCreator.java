/*
 * Rebuilds a ChannelIdValue from a SafeParcel-encoded Parcel by reading an int and two strings by
 * field id and skipping any other fields. newArray supplies typed arrays for the Parcelable
 * machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;

public final class ChannelIdValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        int i = 0;
        // Loops until the end offset returned by the header check. Fields may arrive in any order,
        // and absent ones keep their defaults of 0 and null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                // Any id other than 2, 3 or 4 is skipped, so an unrecognised field does not stop
                // the read.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // Field id 4 reaches this final branch and fills the second string.
                str2 = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails if reading stopped anywhere other than exactly at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows the field ids: the int from 2, then the strings from 3 and 4.
        return new ChannelIdValue(i, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ChannelIdValue[i];
    }
}
