/*
 * Holds a meeting request as shown in the UI: body, subject, location, an optional from/to running
 * time and the guest ids. It is an immutable value object whose equality, hashing and toString
 * cover all six fields.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingRequestUi {
    public final String body;
    public final List guestIds;
    public final MeetingLocation meetingLocation;
    public final Long runningTimeFrom;
    public final Long runningTimeTo;
    public final String subject;

    /**
     * Only meetingLocation and guestIds are null-checked; body, subject and both running-time
     * bounds may be null.
     */
    public MeetingRequestUi(String body, String subject, MeetingLocation meetingLocation, Long runningTimeFrom, Long runningTimeTo, List<String> guestIds) {
        Intrinsics.checkNotNullParameter(meetingLocation, "meetingLocation");
        Intrinsics.checkNotNullParameter(guestIds, "guestIds");
        this.body = body;
        this.subject = subject;
        this.meetingLocation = meetingLocation;
        this.runningTimeFrom = runningTimeFrom;
        this.runningTimeTo = runningTimeTo;
        // The given list is stored by reference, so later changes to it by the caller show through
        // getGuestIds, equals and hashCode.
        this.guestIds = guestIds;
    }

    public final String getBody() {
        return this.body;
    }

    public final List getGuestIds() {
        return this.guestIds;
    }

    public final MeetingLocation getMeetingLocation() {
        return this.meetingLocation;
    }

    public final Long getRunningTimeFrom() {
        return this.runningTimeFrom;
    }

    public final Long getRunningTimeTo() {
        return this.runningTimeTo;
    }

    /**
     * Compares all six fields with null-safe equality; guestIds uses List.equals, so equal ids in
     * a different order make the requests unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeetingRequestUi)) {
            return false;
        }
        MeetingRequestUi meetingRequest2 = (MeetingRequestUi) other;
        if (!Intrinsics.areEqual(this.body, meetingRequest2.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subject, meetingRequest2.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meetingLocation, meetingRequest2.meetingLocation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runningTimeFrom, meetingRequest2.runningTimeFrom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runningTimeTo, meetingRequest2.runningTimeTo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guestIds, meetingRequest2.guestIds)) {
            return false;
        }
        return true;
    }

    public final String getSubject() {
        return this.subject;
    }

    /**
     * Folds the fields into a multiply-by-31 chain in the same order as equals; each nullable
     * field contributes 0 when null.
     */
    public int hashCode() {
        String body = this.body;
        int bodyHash = (body == null ? 0 : body.hashCode()) * 31;
        String subject = this.subject;
        // Subject is added to the body term, then meetingLocation, which is never null, is hashed
        // directly. For example, with body and subject both null, this step gives
        // meetingLocation.hashCode() * 31.
        int locationHash = (((bodyHash + (subject == null ? 0 : subject.hashCode())) * 31) + this.meetingLocation.hashCode()) * 31;
        Long runningTimeFrom = this.runningTimeFrom;
        int runningTimeFromHash = (locationHash + (runningTimeFrom == null ? 0 : runningTimeFrom.hashCode())) * 31;
        Long runningTimeTo = this.runningTimeTo;
        // The last term, guestIds, is added without a further multiply, so it enters the result
        // with weight 1.
        return ((runningTimeFromHash + (runningTimeTo != null ? runningTimeTo.hashCode() : 0)) * 31) + this.guestIds.hashCode();
    }

    public String toString() {
        String body = this.body;
        String subject = this.subject;
        MeetingLocation meetingLocation = this.meetingLocation;
        Long runningTimeFrom = this.runningTimeFrom;
        Long runningTimeTo = this.runningTimeTo;
        List guestIds = this.guestIds;
        return "MeetingRequestUi(body=" + body + ", subject=" + subject + ", meetingLocation=" + meetingLocation + ", runningTimeFrom=" + runningTimeFrom + ", runningTimeTo=" + runningTimeTo + ", guestIds=" + guestIds + ")";
    }
}
