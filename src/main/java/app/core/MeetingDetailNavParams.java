package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable navigation argument holding one meeting id. Equality, hash, string form and parcel
 * format all delegate to ItemKeyUtils.
 */
public final class MeetingDetailNavParams implements Parcelable {
    public static final int $stable = 8;

    public static final Parcelable.Creator<MeetingDetailNavParams> CREATOR = new MeetingDetailNavParamsCreator();
    public final long meetingId;

    public MeetingDetailNavParams(long meetingId) {
        this.meetingId = meetingId;
    }

    public final long getMeetingId() {
        return this.meetingId;
    }

    /**
     * The parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeetingDetailNavParams)) {
            return false;
        }
        if (!ItemKeyUtils.keysEqual(this.meetingId, ((MeetingDetailNavParams) obj).meetingId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return ItemKeyUtils.keyHashCode(this.meetingId);
    }

    public String toString() {
        return "MeetingDetailNavParams(meetingId=" + ItemKeyUtils.keyToString(this.meetingId) + ")";
    }

    public static final class MeetingDetailNavParamsCreator implements Parcelable.Creator<MeetingDetailNavParams> {
        public MeetingDetailNavParams createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads through ItemKeyUtils.CREATOR and unboxes the result. This must stay in step
            // with writeKey in writeToParcel.
            return new MeetingDetailNavParams(ItemKeyUtils.CREATOR.createFromParcel(parcel).unbox(), null);
        }

        public MeetingDetailNavParams[] newArray(int i) {
            return new MeetingDetailNavParams[i];
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        ItemKeyUtils.writeKey(this.meetingId, parcel, i);
    }

    /**
     * Marker overload used by the Creator; it behaves exactly like the one-argument constructor.
     */
    public MeetingDetailNavParams(long meetingId, DefaultConstructorMarker defaultConstructorMarker) {
        this(meetingId);
    }
}
