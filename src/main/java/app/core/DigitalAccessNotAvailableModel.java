package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a single non-null message string.
 */
public final class DigitalAccessNotAvailableModel implements Parcelable {

    public static final Parcelable.Creator<DigitalAccessNotAvailableModel> CREATOR;

    public final String message;

    public static final int DEFAULT_SIZE = 8;

    static {
        CREATOR = new DigitalAccessNotAvailableModel.ParcelCreator();
    }

    public DigitalAccessNotAvailableModel() {
        // Mask 1 makes the delegating constructor ignore the null argument and use its default
        // message instead.
        this(null, 1, null);
    }

    public final String getMessage() {
        return this.message;
    }

    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.core.DigitalAccessNotAvailableModel)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((app.core.DigitalAccessNotAvailableModel) object).message);
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DigitalAccessNotAvailableModel(");
        sb.append("message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Writes only the message. createFromParcel must read back the same fields in the same
        // order.
        parcel.writeString(this.message);
    }

    public DigitalAccessNotAvailableModel(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    // Default-argument constructor: bit 0 of the mask selects the empty message.
    public DigitalAccessNotAvailableModel(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : message);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public final DigitalAccessNotAvailableModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's non-null check and
            // throws.
            return new DigitalAccessNotAvailableModel(parcel.readString());
        }

        public final DigitalAccessNotAvailableModel[] newArray(int size) {
            return new DigitalAccessNotAvailableModel[size];
        }
    }
}
