/*
 * Carries a raw long meeting id as a navigation argument and round-trips it through a Parcel using
 * MeetingId's static helpers. writeToParcel defers to MeetingId.writeValueToParcel. The creator
 * exposed as CREATOR reads the value back through MeetingId.CREATOR and builds a new instance
 * through the marker constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable navigation argument holding one meeting id. Equality, hash, string form and parcel
 * format all delegate to MeetingId.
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
     * Returns 0, which flags no special contents such as file descriptors.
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
        // Only another MeetingDetailNavParams can be equal, and its id is compared with
        // MeetingId.equalsLong, from the same helper class that hashCode uses.
        if (!MeetingId.equalsLong(this.meetingId, ((MeetingDetailNavParams) obj).meetingId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return MeetingId.hashOf(this.meetingId);
    }

    public String toString() {
        return "MeetingDetailNavParams(meetingId=" + MeetingId.toStringOf(this.meetingId) + ")";
    }

    public static final class MeetingDetailNavParamsCreator implements Parcelable.Creator<MeetingDetailNavParams> {
        public MeetingDetailNavParams createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads through MeetingId.CREATOR and unwraps the result. This must stay in step
            // with writeValueToParcel in writeToParcel.
            return new MeetingDetailNavParams(MeetingId.CREATOR.createFromParcel(parcel).getMeetingId(), null);
        }

        /**
         * Sizes a typed array for the platform's unmarshalling; its slots start as null.
         */
        public MeetingDetailNavParams[] newArray(int i) {
            return new MeetingDetailNavParams[i];
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        MeetingId.writeValueToParcel(this.meetingId, parcel, i);
    }

    /**
     * Ignores the marker and forwards to the public constructor. The creator calls this form with
     * null.
     */
    public MeetingDetailNavParams(long meetingId, DefaultConstructorMarker defaultConstructorMarker) {
        this(meetingId);
    }
}
