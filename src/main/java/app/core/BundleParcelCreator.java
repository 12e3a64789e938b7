/*
 * Rebuilds a ParcelPayload2 from a safe-parcel encoded Parcel. createFromParcel walks the tagged
 * fields up to the object's end offset, keeps the ones it knows and hands them to the payload
 * constructor, while newArray backs typed-array reads.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute end position; fields are consumed until
        // the parcel reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        int i = 0;
        ParcelableRef ref = null;
        DeviceFeature[] features = null;
        // Fields may come in any order or be absent, and an absent field keeps its initial null or
        // 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else if (fieldId == 2) {
                features = (DeviceFeature[]) SafeParcelReader.createTypedArray(parcel, header, DeviceFeature.CREATOR);
            } else if (fieldId == 3) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                // Unknown ids are skipped by their encoded length, which keeps the position
                // aligned for the next header.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                ref = (ParcelableRef) SafeParcelReader.createParcelable(parcel, header, ParcelableRef.CREATOR);
            }
        }
        // Fails if the reads stopped anywhere other than the end offset, so a short or overlong
        // field is caught here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelPayload2(bundle, features, i, ref);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelPayload2[i];
    }
}
