/*
 * Immutable holder for three non-null strings, with equality, hashing and text form all built from
 * the same three fields in the same order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarStrings {
    public CalendarStrings(String sessionTypeTitle, String meetingTypeTitle, String closeErrorDescription) {
        super();
        // Each argument is rejected with an exception when null, which lets hashCode dereference
        // the fields without null checks.
        Intrinsics.checkNotNullParameter(sessionTypeTitle, "sessionTypeTitle");
        Intrinsics.checkNotNullParameter(meetingTypeTitle, "meetingTypeTitle");
        Intrinsics.checkNotNullParameter(closeErrorDescription, "closeErrorDescription");
        this.sessionTypeTitle = sessionTypeTitle;
        this.meetingTypeTitle = meetingTypeTitle;
        this.closeErrorDescription = closeErrorDescription;
    }

    public final String getCloseErrorDescription() {
        return this.closeErrorDescription;
    }

    public final String getMeetingTypeTitle() {
        return this.meetingTypeTitle;
    }

    public final String getSessionTypeTitle() {
        return this.sessionTypeTitle;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof CalendarStrings)) {
            return false;
        } else {
            // Fields are compared in declaration order, and the first mismatch ends the
            // comparison.
            CalendarStrings id = (CalendarStrings)other;
            if(!Intrinsics.areEqual(this.sessionTypeTitle, id.sessionTypeTitle)) {
                return false;
            } else if(!Intrinsics.areEqual(this.meetingTypeTitle, id.meetingTypeTitle)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.closeErrorDescription, id.closeErrorDescription);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (s * 31 + m) * 31 + c; for example hashes 1, 2 and 3 give (31
        // + 2) * 31 + 3 = 1026, and int overflow simply wraps.
        int result = this.sessionTypeTitle.hashCode();
        result = result * 31 + this.meetingTypeTitle.hashCode();
        return result * 31 + this.closeErrorDescription.hashCode();
    }

    @Override
    public String toString() {
        // Lists the fields in the same order that equals and hashCode use.
        return "CalendarStrings(sessionTypeTitle=" + this.sessionTypeTitle + ", meetingTypeTitle=" + this.meetingTypeTitle + ", closeErrorDescription=" + this.closeErrorDescription + ')';
    }

    public final String sessionTypeTitle;
    public final String meetingTypeTitle;
    public final String closeErrorDescription;
}
