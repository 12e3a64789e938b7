/*
 * A parcelable snapshot of a navigation entry: a type code, an index and a Bundle of extras. The
 * args constructor always uses type 1 and takes the index and bundle from the arguments.
 * writeToParcel writes the three values as fields 1, 2 and 3 between beginObjectHeader and
 * finishObjectHeader, passing the returned start position back to close the header.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class NavEntryState extends AbstractParcelable {
    @NonNull
    public static final Parcelable.Creator<NavEntryState> CREATOR = new ParcelablePayloadCreator();
    public final int type;
    public int index;
    public Bundle extras;

    public NavEntryState(int type, int index, Bundle extras) {
        this.type = type;
        this.index = index;
        this.extras = extras;
    }

    public NavEntryState(@NonNull NavDestinationArgs navDestinationArgs) {
        this(1, navDestinationArgs.getIndex(), navDestinationArgs.toBundle());
    }

    public int getIndex() {
        return index;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.type);
        ParcelWriter.writeInt(parcel, 2, getIndex());
        ParcelWriter.writeBundle(parcel, 3, this.extras, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
