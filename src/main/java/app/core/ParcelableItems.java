/*
 * Holds a type code and a list of geo features, and writes them to a Parcel as numbered fields in
 * a header block. CREATOR reads them back and must use the same field numbers.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ParcelableItems extends AbstractParcelable {

    @NonNull
    public static final Parcelable.Creator<ParcelableItems> CREATOR = new ParcelCreator3();

    public final int mType;
    /**
     * May be null until addItem creates it; getItems returns it as is, null included.
     */
    public List mItems;

    public ParcelableItems(int type, List items) {
        this.mType = type;
        this.mItems = items;
    }

    public final int getType() {
        return this.mType;
    }

    public final List getItems() {
        return this.mItems;
    }

    public final void addItem(GeoFeature geoFeature) {
        // Creates the list lazily, so the first addItem on a null list works.
        if (this.mItems == null) {
            this.mItems = new ArrayList();
        }
        this.mItems.add(geoFeature);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here must be closed by finishHeader after all fields, so the written
        // length covers fields 1 and 2.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.mType);
        ParcelWriter.writeList(parcel, 2, this.mItems, false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
