/*
 * Immutable Parcelable pairing a display title with an id held as a ParcelableValue. The parcel
 * layout is the title string followed by the id parcelable, and FilterOptionCreator reads them
 * back in that order with FilterOption's class loader. equals and hashCode use both fields, so two
 * options with the same title but different ids differ. The Companion's fromText and fromNumber
 * wrap a string or a long in the matching ParcelableValue.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterOption implements Parcelable {
    public final String title;
    public final ParcelableValue id;

    public FilterOption(String title, ParcelableValue id) {
        // Both fields must be non-null; a null argument throws NullPointerException.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(id, "id");
        this.title = title;
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ParcelableValue getId() {
        return this.id;
    }

    @Override
    public final int describeContents() {
        // 0 means no special content such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.title);
        // Write order must stay title then id, because createFromParcel reads in that order.
        parcel.writeParcelable(this.id, flags);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterOption)) {
            return false;
        }
        FilterOption filterOption = (FilterOption) obj;
        if (!Intrinsics.areEqual(this.title, filterOption.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, filterOption.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; for example, title "a" (hash 97) gives 3007 plus the
        // id's hash.
        return (this.title.hashCode() * 31) + this.id.hashCode();
    }

    @Override
    public String toString() {
        return "FilterOption(title=" + this.title + ", id=" + this.id + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final FilterOption fromText(String title, String id) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(id, "id");
            // The string id is kept as a TextValue.
            return new FilterOption(title, new ParcelableValue.TextValue(id));
        }

        public final FilterOption fromNumber(String title, long number) {
            Intrinsics.checkNotNullParameter(title, "title");
            // The numeric id is kept as a NumberValue; no id null check is needed for a primitive
            // long.
            return new FilterOption(title, new ParcelableValue.NumberValue(number));
        }
    }

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<FilterOption> CREATOR = new FilterOptionCreator();

    public static final class FilterOptionCreator implements Parcelable.Creator {
        @Override
        public final FilterOption createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null title or id read from the parcel fails the constructor's null checks with
            // NullPointerException.
            return new FilterOption(parcel.readString(), (ParcelableValue) parcel.readParcelable(FilterOption.class.getClassLoader()));
        }

        @Override
        public final FilterOption[] newArray(int size) {
            return new FilterOption[size];
        }
    }
}
