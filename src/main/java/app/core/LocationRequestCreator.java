/*
 * Rebuilds a LocationRequestParams from a Parcel as a Parcelable.Creator. Each local starts at a
 * default, and the loop keeps reading while the parcel's data position is below the bound returned
 * by SafeParcelReader.N. The case chosen from each entry's header decides which local is
 * overwritten, so entries that never appear leave their defaults in place. Cases 1 to 7 and 9
 * assign locals, and every other case goes to SafeParcelReader.M. The locals are then passed to
 * the constructor in its own order, which differs from the case numbering at cases 6 and 7.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zze;

public final class LocationRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int headerPosition = SafeParcelReader.N(parcel);
        // Long.MAX_VALUE stays in place when case 1 never appears; smallestDisplacement below does
        // the same for case 4.
        long interval = Long.MAX_VALUE;
        long smallestDisplacement = Long.MAX_VALUE;
        // Priority used when case 3 is absent.
        int priority = 102;
        boolean waitForAccurateLocation = false;
        int mode = 0;
        // An empty WorkSource is the default when case 6 is absent.
        WorkSource workSource = new WorkSource();
        // Stays null when case 9 is absent.
        zze clients = null;
        int minUpdates = 0;
        while (parcel.dataPosition() < headerPosition) {
            int header = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(header)) {
                case 1 -> interval = SafeParcelReader.I(parcel, header);
                case 2 -> mode = SafeParcelReader.G(parcel, header);
                case 3 -> priority = SafeParcelReader.G(parcel, header);
                case 4 -> smallestDisplacement = SafeParcelReader.I(parcel, header);
                case 5 -> waitForAccurateLocation = SafeParcelReader.x(parcel, header);
                case 6 -> workSource = (WorkSource) SafeParcelReader.p(parcel, header, WorkSource.CREATOR);
                case 7 -> minUpdates = SafeParcelReader.G(parcel, header);
                case 9 -> clients = (zze) SafeParcelReader.p(parcel, header, zze.CREATOR);
                default -> SafeParcelReader.M(parcel, header);
            }
        }

        SafeParcelReader.v(parcel, headerPosition);
        return new LocationRequestParams(interval, mode, priority, smallestDisplacement, waitForAccurateLocation, minUpdates, workSource, clients);
    }

    /**
     * Creates an array of the concrete result type for Parcelable.Creator.
     */
    public final Object[] newArray(int size) {
        return new LocationRequestParams[size];
    }
}
