/*
 * An immutable value holding a meeting's title, period and location, with value equality over all
 * three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingHeader {
    public final String title;
    public final String period;
    public final LocationState location;

    public MeetingHeader(String title, String period, LocationState location) {
        // All three are required, so equals and hashCode never meet a null field.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(period, "period");
        Intrinsics.checkNotNullParameter(location, "location");
        this.title = title;
        this.period = period;
        this.location = location;
    }

    public final LocationState getLocation() {
        return this.location;
    }

    public final String getPeriod() {
        return this.period;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MeetingHeader)) {
            return false;
        } else {
            MeetingHeader header = (MeetingHeader)other;
            if (!Intrinsics.areEqual(this.title, header.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.period, header.period)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.location, header.location);
            }
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: title "a" (97) and period "b" (98) give
        // (97*31+98)*31 = 96255, plus the location's hash.
        int result = this.title.hashCode();
        result = result * 31 + this.period.hashCode();
        result = result * 31 + this.location.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MeetingHeader(title=" + this.title + ", period=" + this.period + ", location=" + this.location + ")";
    }
}
