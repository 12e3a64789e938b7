/*
 * Wraps one long event identifier in an immutable value that can pass through Android Parcels and
 * is compared by value. Parceling writes and reads exactly one long, so writeToParcel and
 * ParcelCreator must stay in step. Equals and hashCode both depend only on id, so equal ids behave
 * as one key in maps and sets.
 */
package com.garvivan.mwcapp.features.upcomingEvents;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value class for Bona event ID
 */
public final class BonaEventId implements Parcelable {

    /**
     * Static holder built through its synthetic constructor; its only member hands out the shared
     * INVALID instance.
     */
    public static final Companion COMPANION = new Companion(null);
    public static final Parcelable.Creator<BonaEventId> CREATOR = new ParcelCreator();
    /**
     * Eight bytes, the width of the single long that makes up the whole value.
     */
    public static final int SIZE_BYTES = 8;
    /**
     * Sentinel for a missing event; any other BonaEventId built with -1 compares equal to it.
     */
    public static final BonaEventId INVALID = new BonaEventId(-1);
    public final long id;

    public BonaEventId(long id2) {
        this.id = id2;
    }

    public final long getId() {
        return this.id;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<BonaEventId> {
        @Override // android.os.Parcelable.Creator
        public final BonaEventId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the single long that writeToParcel wrote; any added field must be read here in
            // the same order it is written.
            return new BonaEventId(parcel.readLong());
        }

        @Override // android.os.Parcelable.Creator
        public final BonaEventId[] newArray(int i) {
            return new BonaEventId[i];
        }
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BonaEventId)) {
            return false;
        }
        return this.id == ((BonaEventId) obj).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "BonaEventId(id=" + this.id + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BonaEventId getInvalid() {
            return BonaEventId.INVALID;
        }
    }
}
