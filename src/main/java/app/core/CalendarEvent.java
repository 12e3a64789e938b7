package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.LocalTime;

public final class CalendarEvent implements Interval {
    public final LocalTime endTime;
    public final String title;
    public final LocalTime startTime;
    public final CallState type;

    /**
     * All four arguments are checked non-null, so hashCode and equals need no null guards.
     */
    public CalendarEvent(String title, CallState type, LocalTime startTime, LocalTime endTime) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        this.title = title;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public LocalTime getEnd() {
        return this.endTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final CallState getType() {
        return this.type;
    }

    @Override
    public LocalTime getStart() {
        return this.startTime;
    }

    /**
     * Value equality over all four fields; two events differing only in type are unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarEvent)) {
            return false;
        }
        CalendarEvent other = (CalendarEvent) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTime, other.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTime, other.endTime)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // h = ((title*31 + type)*31 + start)*31 + end, wrapping on overflow; e.g. hashes 1, 2, 3,
        // 4 give 1*29791 + 2*961 + 3*31 + 4 = 31790.
        return (((((this.title.hashCode() * 31) + this.type.hashCode()) * 31) + this.startTime.hashCode()) * 31) + this.endTime.hashCode();
    }

    public String toString() {
        String title = this.title;
        CallState type = this.type;
        LocalTime startTime = this.startTime;
        LocalTime endTime = this.endTime;
        return "CalendarEvent(title=" + title + ", type=" + type + ", startTime=" + startTime + ", endTime=" + endTime + ")";
    }

    @Override
    public boolean overlaps(Interval other) {
        // Overridden only to call the Interval default unchanged.
        return Interval.super.overlaps(other);
    }
}
