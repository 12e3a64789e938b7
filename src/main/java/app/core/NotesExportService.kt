package app.core

/** Builds the share text of the user's notes: Success with subject and text, or Idle when there are none. */
interface NotesExportService {
    suspend fun exportNotes(db: GroupedUserNotes): UiResult
}
