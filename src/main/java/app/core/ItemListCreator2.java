/*
 * Parcelable creator that rebuilds an ItemHolder from a SafeParcel-encoded parcel. It walks the
 * field headers up to the object's end and reads field 1 as a typed list of Item. Any other field
 * id is skipped. ensureAtEnd then checks that reading stopped exactly at the object end. If field
 * 1 is absent, the holder receives a null list.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class ItemListCreator2 implements Parcelable.Creator<ItemHolder> {
    @Override
    public final ItemHolder createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<Item> itemsList = null;
        while (parcel.dataPosition() < end) {
            int i = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i)) {
                case 1 -> {
                    itemsList = SafeParcelReader.createTypedList(parcel, i, Item.CREATOR);
                }
                default -> {
                    SafeParcelReader.skipUnknownField(parcel, i);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ItemHolder(itemsList);
    }

    @Override
    public final ItemHolder[] newArray(int size) {
        return new ItemHolder[size];
    }
}
