/*
 * Wraps one boolean in a Parcelable value whose equality and hash depend only on that boolean, and
 * writes it to a Parcel as field 1; gH4 is the Creator used to read it back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BooleanValue3 extends L0 {
    @NonNull
    public static final Parcelable.Creator<BooleanValue3> CREATOR = new gH4();
    public final boolean value;

    public BooleanValue3(final boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof BooleanValue3)) {
            return false;
        }
        final BooleanValue3 booleanValue3 = (BooleanValue3)o;
        // Reads the other side through getValue, so any BooleanValue3, subclass included, with the
        // same boolean compares equal.
        return this.value == booleanValue3.getValue();
    }

    @Override
    public int hashCode() {
        return oy2.c(this.value);
    }

    public boolean getValue() {
        return this.value;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // The int from xm3.a is handed to xm3.b after the field write, so every field write must
        // stay between these two calls.
        final int header = xm3.a(parcel);
        xm3.g(parcel, 1, this.getValue());
        xm3.b(parcel, header);
    }
}
