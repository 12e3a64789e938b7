/*
 * Immutable value holder for a calendar event with a required title and description and optional
 * start and end times. Equality, hashing and toString cover all four fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingCalendarEvent {
    public final String description;
    /**
     * Boxed so either bound can be absent; null bounds compare equal in equals and hash as 0.
     */
    public final Long timeFrom;
    public final Long timeTo;
    public final String title;

    public MeetingCalendarEvent(String title, String description, Long timeFrom, Long timeTo) {
        // Only title and description are checked, so null times are accepted.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.description = description;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeetingCalendarEvent)) {
            return false;
        }
        MeetingCalendarEvent meetingCalendarEvent = (MeetingCalendarEvent) obj;
        return Intrinsics.areEqual(this.title, meetingCalendarEvent.title) && Intrinsics.areEqual(this.description, meetingCalendarEvent.description) && Intrinsics.areEqual(this.timeFrom, meetingCalendarEvent.timeFrom) && Intrinsics.areEqual(this.timeTo, meetingCalendarEvent.timeTo);
    }

    public final String getDescription() {
        return this.description;
    }

    public final Long getTimeFrom() {
        return this.timeFrom;
    }

    public final Long getTimeTo() {
        return this.timeTo;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over all four fields. Example: title "a" (97), description
        // "b" (98), both times null: (97*31+98)*31 = 96255, then 96255*31 = 2983905, plus 0.
        int result = ((this.title.hashCode() * 31) + this.description.hashCode()) * 31;
        Long timeFrom = this.timeFrom;
        int result2 = (result + (timeFrom == null ? 0 : timeFrom.hashCode())) * 31;
        Long timeTo = this.timeTo;
        return result2 + (timeTo != null ? timeTo.hashCode() : 0);
    }

    @Override
    public String toString() {
        String title = this.title;
        String description = this.description;
        Long timeFrom = this.timeFrom;
        Long timeTo = this.timeTo;
        return "MeetingCalendarEvent(title=" + title + ", description=" + description + ", timeFrom=" + timeFrom + ", timeTo=" + timeTo + ")";
    }
}
