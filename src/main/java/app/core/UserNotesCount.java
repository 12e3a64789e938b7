/*
 * Holds an immutable set of four note counts, for sessions, speakers, exhibitors and attendees.
 * Equality and hashing use all four fields. A shared all-zero instance is reachable through both
 * the static getEmpty and the Companion object.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserNotesCount {

    public static final Companion Companion = new Companion(null);


    /**
     * One shared all-zero instance; since the fields are final it can be reused freely.
     */
    public static final UserNotesCount EMPTY = new UserNotesCount(0, 0, 0, 0);


    public final int sessionCount;

    public final int speakerCount;

    public final int exhibitorCount;

    public final int attendeeCount;



    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }



        /**
         * Delegates to the static getter, so both access paths return the same EMPTY object.
         */
        public final UserNotesCount getEmpty() {
            return UserNotesCount.getEmpty();
        }
    }


    public UserNotesCount(int sessionCount, int speakerCount, int exhibitorCount, int attendeeCount) {
        this.sessionCount = sessionCount;
        this.speakerCount = speakerCount;
        this.exhibitorCount = exhibitorCount;
        this.attendeeCount = attendeeCount;
    }

    public static final UserNotesCount getEmpty() {
        return EMPTY;
    }

    public final int getAttendeeCount() {
        return this.attendeeCount;
    }

    public final int getExhibitorCount() {
        return this.exhibitorCount;
    }

    public final int getSessionCount() {
        return this.sessionCount;
    }

    public final int getSpeakerCount() {
        return this.speakerCount;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check short-circuits the four field comparisons.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserNotesCount)) {
            return false;
        }
        UserNotesCount userNotesCount = (UserNotesCount) obj;
        if (this.sessionCount != userNotesCount.sessionCount) {
            return false;
        }
        if (this.speakerCount != userNotesCount.speakerCount) {
            return false;
        }
        if (this.exhibitorCount != userNotesCount.exhibitorCount) {
            return false;
        }

        return this.attendeeCount == userNotesCount.attendeeCount;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so counts (1, 0, 0, 0) give
        // ((1*31+0)*31+0)*31+0 = 29791, and EMPTY hashes to 0.
        return (((((Integer.hashCode(this.sessionCount) * 31) + Integer.hashCode(this.speakerCount)) * 31) + Integer.hashCode(this.exhibitorCount)) * 31) + Integer.hashCode(this.attendeeCount);
    }

    public String toString() {
        return "UserNotesCount(sessionCount=" + this.sessionCount + ", speakerCount=" + this.speakerCount + ", exhibitorCount=" + this.exhibitorCount + ", attendeeCount=" + this.attendeeCount + ")";
    }
}
