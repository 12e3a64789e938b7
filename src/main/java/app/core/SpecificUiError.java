/*
 * Wraps an arbitrary error value as a Parcelable UiError, written with Parcel.writeValue and read
 * back with readValue. Equality, hashing and toString all go through that value, and null is
 * allowed.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SpecificUiError implements UiError {
    public static final Parcelable.Creator<SpecificUiError> CREATOR = new SpecificUiErrorCreator();
    public final Object error;

    public static final class SpecificUiErrorCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final SpecificUiError createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // This class's loader is passed so readValue can resolve Parcelable or Serializable
            // types defined in the app.
            return new SpecificUiError(parcel.readValue(SpecificUiError.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final SpecificUiError[] newArray(int i) {
            return new SpecificUiError[i];
        }
    }

    public SpecificUiError(Object obj) {
        this.error = obj;
    }

    public final Object getError() {
        return this.error;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpecificUiError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, ((SpecificUiError) obj).error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object obj = this.error;
        // A null error hashes to 0, which matches equals treating two null errors as equal.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public String toString() {
        return "SpecificUiError(error=" + this.error + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // writeValue accepts only types Parcel can marshal, such as primitives, strings,
        // Parcelables and Serializables, and throws RuntimeException otherwise.
        dest.writeValue(this.error);
    }
}
