/*
 * Models whether a delete-meeting option is shown, as two variants of one abstract type. None is a
 * stateless singleton, and Visible carries the Action to run on delete. Callers tell the cases
 * apart by type, and equality follows the variant and, for Visible, its action.
 */
package app.core;

public abstract class DeleteMeetingState {
    /**
     * The marker argument is unused; this constructor only delegates to the no-argument one, and
     * both variants call it with null.
     */
    public DeleteMeetingState(DefaultsMarker marker) {
        this();
    }

    public DeleteMeetingState() {
    }

    public static final class None extends DeleteMeetingState {
        public static final DeleteMeetingState.None INSTANCE = new DeleteMeetingState.None();

        public None() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteMeetingState.None)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, consistent with equals treating all None instances as equal.
            return 1281487304;
        }

        @Override
        public String toString() {
            return "None";
        }
    }

    public static final class Visible extends DeleteMeetingState {
        public final Action onDeleteMeeting;

        public Visible(Action onDeleteMeeting) {
            super(null);
            // A Visible state must always carry an action, so a null argument fails here.
            RuntimeChecks.checkParameterNotNull(onDeleteMeeting, "onDeleteMeeting");
            this.onDeleteMeeting = onDeleteMeeting;
        }

        public final Action getOnDeleteMeeting() {
            return onDeleteMeeting;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteMeetingState.Visible)) {
                return false;
            }
            DeleteMeetingState.Visible visible = (DeleteMeetingState.Visible) other;
            if (!RuntimeChecks.areEqual(onDeleteMeeting, visible.onDeleteMeeting)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Safe to call without a null check because the constructor rejects a null action.
            return onDeleteMeeting.hashCode();
        }

        @Override
        public String toString() {
            return "Visible(onDeleteMeeting=" + onDeleteMeeting + ")";
        }
    }
}
