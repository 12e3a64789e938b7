/*
 * Parcelable pair of a phone number and an integer priority. writeToParcel writes the number and
 * then the priority, and Creator reads them back in that same order, so the two methods must
 * change together. The number is required to be non-null, and the priority has no range check.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumber implements Parcelable {
    public static final Parcelable.Creator<PhoneNumber> CREATOR = new Creator();
    public final String number;
    public final int priority;

    public PhoneNumber(String number, int priority) {
        Intrinsics.checkNotNullParameter(number, "number");
        this.number = number;
        this.priority = priority;
    }

    public final String getNumber() {
        return this.number;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.number);
        parcel.writeInt(this.priority);
    }

    public static final class Creator implements Parcelable.Creator<PhoneNumber> {
        @Override
        public final PhoneNumber createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Parcel.readString can return null, and the constructor's null check rejects it.
            return new PhoneNumber(parcel.readString(), parcel.readInt());
        }

        @Override
        public final PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    }
}
