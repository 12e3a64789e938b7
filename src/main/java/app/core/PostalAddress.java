/*
 * Parcelable pair of address lines and an integer address type. writeToParcel writes the string
 * list and then the int, and PostalAddressCreator reads them back in that same order. Reordering
 * either side would shift every value read.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PostalAddress implements Parcelable {
    public static final Parcelable.Creator<PostalAddress> CREATOR = new PostalAddress.PostalAddressCreator();
    public final List addressLines;
    public final int addressType;

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The list must come before the int, because createFromParcel reads them in that order.
        dest.writeStringList(this.addressLines);
        dest.writeInt(this.addressType);
    }

    public PostalAddress(List<String> addressLines, int addressType) {
        super();
        Intrinsics.checkNotNullParameter(addressLines, "addressLines");
        this.addressLines = addressLines;
        this.addressType = addressType;
    }

    public final List getAddressLines() {
        return this.addressLines;
    }

    public final int getAddressType() {
        return this.addressType;
    }

    public static final class PostalAddressCreator implements Parcelable.Creator {
        public PostalAddress createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the list is read before the int,
            // matching the write order.
            return new PostalAddress(parcel.createStringArrayList(), parcel.readInt());
        }

        public PostalAddress[] newArray(int size) {
            return new PostalAddress[size];
        }

        public PostalAddressCreator() {
        }
    }
}
