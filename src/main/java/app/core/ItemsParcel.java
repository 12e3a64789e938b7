/*
 * A Parcelable wrapper for a list of Item values plus a version number. It is written as a
 * header-framed object with numbered fields, and CREATOR rebuilds it.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ItemsParcel extends AbstractParcelable {
    @NonNull
    public static final Parcelable.Creator<ItemsParcel> CREATOR = new ItemsParcelCreator();
    public final List<Item> items;
    public final int version;

    public ItemsParcel(int i, List<Item> list) {
        this.version = i;
        this.items = (List) Preconditions4.checkNotNull(list);
    }

    /**
     * This constructor defaults the version to 1.
     */
    public ItemsParcel(@NonNull List<Item> list) {
        this.version = 1;
        this.items = (List) Preconditions4.checkNotNull(list);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginObjectHeader must be passed to finishObjectHeader after all
        // fields are written. The version goes in as field 1 and the items as field 2, and a
        // reader must use the same numbers.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeList(parcel, 2, this.items, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
