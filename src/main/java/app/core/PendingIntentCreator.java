/*
 * Parcelable creator that rebuilds a PendingIntentWrapper from safe-parcel data. It reads field
 * headers until the end offset given by the object header. Field id 1 is read as a PendingIntent
 * and every other field is skipped, so the wrapper holds null when field 1 is absent. If field 1
 * appears more than once, the last one wins.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PendingIntentCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end offset, and throws if it
        // overran.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PendingIntentWrapper(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PendingIntentWrapper[i];
    }
}
