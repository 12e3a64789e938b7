/*
 * Represents the meetings screen as one of four states: Loading, Empty, Error, or Content, which
 * carries the meeting list. The three stateless variants expose INSTANCE singletons and compare
 * equal by type alone, while Content compares by its list. The marker constructor only delegates
 * to the no-argument one, and each variant passes null.
 */
package app.core;

public abstract class MeetingsState {
    public MeetingsState(DefaultsMarker marker) {
        this();
    }

    public MeetingsState() {
    }

    public static final class Content extends MeetingsState {
        public final EventList meetingItems;

        public Content(EventList meetingItems) {
            super(null);
            // Content always needs a list; a null argument fails here instead of producing a state
            // without items.
            RuntimeChecks.checkParameterNotNull(meetingItems, "meetingItems");
            this.meetingItems = meetingItems;
        }

        public final EventList getMeetingItems() {
            return meetingItems;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MeetingsState.Content)) {
                return false;
            }
            MeetingsState.Content content = (MeetingsState.Content) other;
            if (!RuntimeChecks.areEqual(meetingItems, content.meetingItems)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // No null check is needed because the constructor guarantees meetingItems is set.
            return meetingItems.hashCode();
        }

        @Override
        public String toString() {
            return "Content(meetingItems=" + meetingItems + ")";
        }
    }

    public static final class Empty extends MeetingsState {
        public static final MeetingsState.Empty INSTANCE = new MeetingsState.Empty();

        public Empty() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MeetingsState.Empty)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed constant, so every Empty instance hashes alike, matching equals.
            return -1547300579;
        }

        @Override
        public String toString() {
            return "Empty";
        }
    }

    public static final class Error extends MeetingsState {
        public static final MeetingsState.Error INSTANCE = new MeetingsState.Error();

        public Error() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MeetingsState.Error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed per-variant constant, consistent with type-only equality.
            return -1547149864;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }

    public static final class Loading extends MeetingsState {
        public static final MeetingsState.Loading INSTANCE = new MeetingsState.Loading();

        public Loading() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MeetingsState.Loading)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // As with the other stateless variants, a constant hash matches type-only equality.
            return 1063303436;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }
}
