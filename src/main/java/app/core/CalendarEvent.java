package app.core;

public final class CalendarEvent implements Interval {
    public final Instant2 endTime;
    public final String title;
    public final Instant2 startTime;
    public final CallState type;

    /**
     * All four arguments are checked non-null, so hashCode and equals need no null guards.
     */
    public CalendarEvent(String title, CallState type, Instant2 startTime, Instant2 endTime) {
        Intrinsics.l(title, "title");
        Intrinsics.l(type, "type");
        Intrinsics.l(startTime, "startTime");
        Intrinsics.l(endTime, "endTime");
        this.title = title;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Instant2 getEnd() {
        return this.endTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final CallState getType() {
        return this.type;
    }

    @Override
    public Instant2 getStart() {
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
        if (!Intrinsics.g(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.g(this.type, other.type)) {
            return false;
        }
        if (!Intrinsics.g(this.startTime, other.startTime)) {
            return false;
        }
        if (!Intrinsics.g(this.endTime, other.endTime)) {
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
        Instant2 startTime = this.startTime;
        Instant2 endTime = this.endTime;
        return "CalendarEvent(title=" + title + ", type=" + type + ", startTime=" + startTime + ", endTime=" + endTime + ")";
    }

    @Override
    public boolean overlaps(Interval other) {
        // Overridden only to call the Interval default unchanged.
        return Interval.super.overlaps(other);
    }
}
