package app.core;

import java.util.List;

/**
 * Turns one section of notes (a list of UserNote) into the text of an export, under its header.
 */
public interface NotesFormatter {
    String format(String header, List notes, String noteString);
}
