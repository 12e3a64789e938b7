/*
 * Rebuilds a SessionParams from a safe-parcel by walking field headers until the parcel position
 * reaches the end value from the reader's first call. Each header is dispatched on its field id.
 * Fields absent from the parcel keep their defaults of 0, false or null, so older or partial
 * writers still produce an object.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        int serviceId = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        IBinder binder = null;
        SessionInfo info = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            // Ids 1 to 5 fill serviceId, binder, info, firstFlag and secondFlag. Any other id goes
            // to the reader's default handler so the loop can keep going.
            switch (SafeParcelReader.w(header)) {
                case 1:
                    serviceId = SafeParcelReader.G(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.F(parcel, header);
                    break;
                case 3:
                    info = (SessionInfo) SafeParcelReader.p(parcel, header, SessionInfo.CREATOR);
                    break;
                case 4:
                    firstFlag = SafeParcelReader.x(parcel, header);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.x(parcel, header);
                    break;

                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }

        // The final reader call runs against the same end value after the loop, before any object
        // is built.
        SafeParcelReader.v(parcel, end);
        return new SessionParams(serviceId, binder, info, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given length whose slots are all null.
        return new SessionParams[size];
    }
}
