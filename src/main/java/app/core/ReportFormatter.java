/*
 * Builds a plain-text block: a starred, upper-cased header line followed by each note's title and
 * content.
 */
package app.core;

import java.util.List;
import java.util.Locale;

public final class ReportFormatter implements NotesFormatter {
    @Override
    public String format(String header, List notes, String noteString) {
        StringBuilder builder = new StringBuilder();
        builder.append("* ");
        // Locale.ROOT keeps upper-casing independent of the device locale, so "title" becomes
        // "TITLE" even under a Turkish locale.
        String upperHeader = header.toUpperCase(Locale.ROOT);
        builder.append(upperHeader);
        builder.append(" " + noteString);
        builder.append("\n");
        // Unchecked cast: an element that is not a UserNote fails with ClassCastException when
        // read. Example: header "notes", noteString "(2)" and one note with title "A" and content
        // "b" give "* NOTES (2)\nA:\nb\n".
        for (UserNote userNote : (List<UserNote>) notes) {
            builder.append(userNote.getTitle());
            builder.append(":\n");
            builder.append(userNote.getContent());
            builder.append("\n");
        }
        return builder.toString();
    }
}
