/*
 * Models a call as one of two variants that share getState(). MeetingState is keyed by meeting id,
 * a group flag and a supplied status. SessionState is keyed by session id, and its status is fixed
 * at EventStatus.Ok. The class is sealed without a permits clause, so only these two nested
 * classes can extend it. Both variants have final fields and define value equality with matching
 * hash codes.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class CallState {

    public static final class MeetingState extends CallState {
        public final long meetingId;

        public final EventStatus state;
        public final boolean isGroup;

        /**
         * A null state is rejected with an exception; meetingId and isGroup are stored as given.
         */
        public MeetingState(long meetingId, boolean isGroup, EventStatus state) {
            super(null);
            Intrinsics.checkNotNullParameter(state, "state");
            this.meetingId = meetingId;
            this.isGroup = isGroup;
            this.state = state;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MeetingState)) {
                return false;
            }
            MeetingState meetingState = (MeetingState) obj;
            // All three fields take part, so the same meeting id with a different state or group
            // flag is a different value.
            if (this.meetingId != meetingState.meetingId || this.isGroup != meetingState.isGroup || getState() != meetingState.getState()) {
                return false;
            }
            return true;
        }

        public final long getId() {
            return this.meetingId;
        }

        @Override
        public EventStatus getState() {
            return this.state;
        }

        @Override
        public int hashCode() {
            return (((Long.hashCode(this.meetingId) * 31) + Boolean.hashCode(this.isGroup)) * 31) + getState().hashCode();
        }

        @Override
        public String toString() {
            long meetingId = this.meetingId;
            boolean isGroup = this.isGroup;
            EventStatus state = getState();
            return "Meeting(id=" + meetingId + ", isGroup=" + isGroup + ", state=" + state + ")";
        }
    }

    public static final class SessionState extends CallState {

        public final EventStatus state;
        public final long sessionId;

        /**
         * The state is always EventStatus.Ok, and callers cannot choose it.
         */
        public SessionState(long sessionId) {
            super(null);
            this.sessionId = sessionId;
            this.state = EventStatus.Ok;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SessionState)) {
                return false;
            }
            // Only the id is compared, which is enough because the state never differs between
            // instances.
            if (this.sessionId != ((SessionState) obj).sessionId) {
                return false;
            }
            return true;
        }

        public final long getId() {
            return this.sessionId;
        }

        @Override
        public EventStatus getState() {
            return this.state;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.sessionId);
        }

        @Override
        public String toString() {
            long sessionId = this.sessionId;
            return "Session(id=" + sessionId + ")";
        }
    }

    public CallState() {
    }

    /**
     * Subclasses call this with null; the marker is ignored, and the constructor only delegates to
     * the no-argument one.
     */
    public CallState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract EventStatus getState();
}
