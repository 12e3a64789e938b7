/*
 * Rebuilds a LoadedItems object from a SafeParcel-encoded Parcel by reading tagged fields up to
 * the object's end position. Field ids 1 to 4 map to an item list, a string, a tag list and a
 * second string; fields absent from the parcel stay null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class LoadedItemsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data, which bounds the
        // loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        ArrayList items = null;
        String secondString = null;
        ArrayList tags = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                items = SafeParcelReader.createTypedList(parcel, header, ItemRecord.CREATOR);
            } else if (fieldId == 2) {
                firstString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                tags = SafeParcelReader.createTypedList(parcel, header, TagRecord.CREATOR);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondString = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the field ids: items, first string, tags, second
        // string.
        return new LoadedItems(items, firstString, tags, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LoadedItems[size];
    }
}
