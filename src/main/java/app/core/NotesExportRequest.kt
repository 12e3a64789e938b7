package app.core

/** A formatted notes export, ready for the share sheet. */
data class NotesExportRequest(val subject: String, val text: String)
