package app.core;

/**
 * The name of what a note is about (a session or a speaker) and the note.
 */
public final class NameAndNote {
    public final String name;
    public final String note;

    public NameAndNote(String name, String note) {
        this.name = name;
        this.note = note;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }
}
