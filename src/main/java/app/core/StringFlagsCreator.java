/*
 * Rebuilds a StringFlags from a parcel by walking tagged entries until the parcel position reaches
 * end. Field ids 1, 2, 4 and 6 are stored as strings and field id 5 as the boolean flag. Any other
 * id goes to SafeParcelReader.M. Fields absent from the parcel stay null or false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringFlagsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean flag = false;
        int end = SafeParcelReader.N(parcel);
        // Only entries before end are read; the loop stops once dataPosition reaches it.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            // Ids map as 1 to str, 2 to str2, 4 to str3, 5 to flag and 6 to str4; id 3 has no slot
            // and takes the default branch like any unknown id.
            if (fieldId == 1) {
                str = SafeParcelReader.q(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 4) {
                    if (fieldId != 5) {
                        if (fieldId != 6) {
                            SafeParcelReader.M(parcel, header);
                        } else {
                            str4 = SafeParcelReader.q(parcel, header);
                        }
                    } else {
                        flag = SafeParcelReader.x(parcel, header);
                    }
                } else {
                    str3 = SafeParcelReader.q(parcel, header);
                }
            } else {
                str2 = SafeParcelReader.q(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        // Constructor order is fields 1, 2, 4, then 5 (the flag), then 6.
        return new StringFlags(str, str2, str3, flag, str4);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of the requested size with every slot null.
        return new StringFlags[i];
    }
}
