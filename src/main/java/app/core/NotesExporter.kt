/*
 * Turns a user's grouped notes into one shareable text, working on the default dispatcher.
 * exportNotes counts the notes in all four groups and returns Idle when there are none. Otherwise
 * it builds one section for each non-empty group, in a fixed order: exhibitor, session, speaker,
 * then attendee. Each section comes from the injected formatter, using localized titles and a
 * shared notes label from the resource provider. The text is returned in a Success with a
 * localized title. The companion lets Java callers format a single section from string pairs.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotesExporter(
    private val notesFormatter: NotesFormatter,
    private val resourceProvider: ComposeResourceProvider
) : NotesExportService {

    override suspend fun exportNotes(db: GroupedUserNotes): UiResult {
        // The string building runs on Dispatchers.Default, so large note sets are not formatted on
        // the caller's thread.
        return withContext(Dispatchers.Default) {
            val totalNotes =
                db.sessionNotes.size + db.speakerNotes.size + db.exhibitorNotes.size + db.attendeeNotes.size
            // For example, four empty lists add up to 0, so Idle is returned before any string is
            // looked up.
            if (totalNotes == 0) {
                return@withContext UiResult.Idle.INSTANCE
            }
            val labelNote = resourceProvider.getString("notes.export.notes")
            // Every section after exhibitor is prefixed with a newline, because exhibitor is the
            // only section that can come first.
            var formattedNotes = ""
            if (db.exhibitorNotes.isNotEmpty()) {
                val formattedTitle =
                    resourceProvider.getString("notes.export.exhibitor")
                formattedNotes +=
                    notesFormatter.format(formattedTitle, db.exhibitorNotes, labelNote)
            }
            if (db.sessionNotes.isNotEmpty()) {
                val formattedTitle = resourceProvider.getString("notes.export.session")
                formattedNotes +=
                    "\n" + notesFormatter.format(formattedTitle, db.sessionNotes, labelNote)
            }
            if (db.speakerNotes.isNotEmpty()) {
                val formattedTitle =
                    resourceProvider.getString("notes.export.speaker")
                formattedNotes +=
                    "\n" + notesFormatter.format(formattedTitle, db.speakerNotes, labelNote)
            }
            if (db.attendeeNotes.isNotEmpty()) {
                val formattedTitle =
                    resourceProvider.getString("notes.export.attendee")
                formattedNotes +=
                    "\n" + notesFormatter.format(formattedTitle, db.attendeeNotes, labelNote)
            }
            // The trim removes the leading newline left when exhibitor notes are empty and a later
            // section ends up first.
            UiResult.Success(
                resourceProvider.getString("notes.export.title"),
                formattedNotes.trim()
            )
        }
    }

    companion object {
        /**
         * The export text of one section of notes, as [exportNotes] writes each section: the
         * section's title with the notes label, then each entry's name and its notes.
         */
        @JvmStatic
        fun buildExportText(title: String, notes: List<android.util.Pair<String, String>>, notesLabel: String): String =
            ReportFormatter().format(title, notes.map { UserNote(it.first, it.second) }, notesLabel)
    }
}
