/*
 * Parcelable string pair whose creator rebuilds instances from a parcel through the base class.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair extends BaseStringPair {
    /**
     * The creator builds instances from a Parcel and sized arrays, so it must read fields in the
     * order the base writes them.
     */
    public static final Parcelable.Creator<StringPair> CREATOR = new Parcelable.Creator() {
        @Override
        public StringPair createFromParcel(Parcel parcel) {
            return new StringPair(parcel);
        }

        @Override
        public StringPair[] newArray(int i) {
            return new StringPair[i];
        }
    };

    public StringPair(String str, String str2) {
        super(str, str2);
    }

    public StringPair(Parcel parcel) {
        super(parcel);
    }
}
