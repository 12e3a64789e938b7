/*
 * Rebuilds a WakeLockRequest from a Parcel in SafeParcel format by reading nine fields by id: two
 * longs, two booleans, a WorkSource, three strings and an int array. Missing fields keep 0, false
 * or null, and unknown ids are skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WorkRequestCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Offset where this object's data ends; the loop reads headers up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstLong = 0L;
        long secondLong = 0L;
        WorkSource workSource = null;
        String firstString = null;
        int[] intArray = null;
        String secondString = null;
        String thirdString = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The ids do not follow the order of the locals above; for example, id 2 is the first
            // flag and id 8 the second long.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 4:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    intArray = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 6:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that has extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reads did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field-id order 1 to 9, which differs from the order the locals
        // were declared in.
        return new WakeLockRequest(firstLong, firstFlag, workSource,
                firstString, intArray, secondFlag, secondString,
                secondLong, thirdString);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array required by the Parcelable.Creator contract.
        return new WakeLockRequest[size];
    }
}
