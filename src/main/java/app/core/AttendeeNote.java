package app.core;

/**
 * The user's note on an attendee (a relation_attributes_profile row's relatedId and note).
 */
public final class AttendeeNote {
    public final String attendeeId;
    public final String note;

    public AttendeeNote(String attendeeId, String note) {
        this.attendeeId = attendeeId;
        this.note = note;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getNote() {
        return note;
    }
}
