/*
 * Wraps one boolean as a Parcelable value. It is compared and hashed by that flag alone and
 * written to a parcel as field 1 inside an object header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class BooleanValue2 extends AbstractParcelable {

    public static final Parcelable.Creator<BooleanValue2> CREATOR = new BooleanValue2Creator();

    public final boolean value;

    public BooleanValue2(@NonNull boolean value) {
        this.value = (Boolean) Preconditions4.checkNotNull(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanValue2)) {
            return false;
        }
        BooleanValue2 other = (BooleanValue2) obj;
        return value == other.value;
    }

    @Override
    public final int hashCode() {
        return BundleUtils2.hashAll(value);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The field must be written between these two calls, and the start offset returned here is
        // what finishObjectHeader closes.
        int startHeader = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeBoolean(dest, 1, value);
        ParcelWriter.finishObjectHeader(dest, startHeader);
    }
}
