/*
 * Rebuilds a StringListItem from a Parcel by reading one field header at a time up to end, keeping
 * fields 1 and 2 and handing headers with any other field id to SafeParcelReader.M.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Creates StringListItem instances from a Parcel: field 1 is the list, field 2 the type.
 */
public final class ItemListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        ArrayList stringList = null;
        String type = null;
        // The loop stops once dataPosition reaches end; a repeated field id overwrites the earlier
        // value, and an absent one leaves its variable null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.M(parcel, header);
                    continue;
                }
                type = SafeParcelReader.createString(parcel, header);
                continue;
            }
            stringList = SafeParcelReader.s(parcel, header);
        }
        SafeParcelReader.v(parcel, end);
        return new StringListItem(stringList, type);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of size nulls, typed as StringListItem.
        return new StringListItem[size];
    }
}
