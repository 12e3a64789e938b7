/*
 * Wraps a long meeting id as a Parcelable value. Each instance method hands the raw long to a
 * static helper, so equality, hashing, text and parceling can also be applied to a bare long. A
 * parcel holds only that one long: writeToParcel writes it, and the creator reads it back and
 * wraps it with of.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class MeetingId implements Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild MeetingId instances from a
     * parcel.
     */
    public static final Creator<MeetingId> CREATOR = new MeetingIdCreator();
    public final long meetingId;

    public static final class MeetingIdCreator implements Creator {
        public MeetingIdCreator() {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Reads exactly one long, matching the single writeLong in writeValueToParcel, so
            // changing the layout on one side alone breaks the round trip.
            return MeetingId.of(readMeetingId(parcel));
        }

        @Override
        public final MeetingId[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Parcelable contract
            // expects.
            return new MeetingId[size];
        }

        public final long readMeetingId(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return MeetingId.unwrap(parcel.readLong());
        }
    }

    public MeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public static final MeetingId of(long meetingId) {
        return new MeetingId(meetingId);
    }

    public static long unwrap(long value) {
        return value;
    }

    public static final int contentsFlags(long value) {
        // Zero for every value, because the parcel carries only a long and no file descriptors.
        return 0;
    }

    @Override
    public final int describeContents() {
        return MeetingId.contentsFlags(meetingId);
    }

    @Override
    public boolean equals(Object other) {
        return MeetingId.equalsValue(meetingId, other);
    }

    /**
     * Compares only the id, and any other type, including null, is unequal.
     */
    public static boolean equalsValue(long value, Object other) {
        if(!(other instanceof MeetingId)) {
            return false;
        }
        if(value != ((MeetingId)other).getMeetingId()) {
            return false;
        }

        return true;
    }

    public static final boolean equalsLong(long value, long other) {
        return value == other;
    }

    public final long getMeetingId() {
        return meetingId;
    }

    @Override
    public int hashCode() {
        return MeetingId.hashOf(meetingId);
    }

    public static int hashOf(long value) {
        // Long.hashCode folds the upper and lower 32 bits together with XOR, so equal ids always
        // hash alike.
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return MeetingId.toStringOf(meetingId);
    }

    public static String toStringOf(long value) {
        // For example, an id of 42 prints as MeetingId(id=42).
        return "MeetingId(id=" + value + ')';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        MeetingId.writeValueToParcel(meetingId, dest, flags);
    }

    public static final void writeValueToParcel(long value, Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(value);
    }
}
