package app.core

/** The notes card of the My Event tab: a count label and a click per section, and the export button. */
data class MyEventNotesState(
    val sessionCount: String,
    val speakerCount: String,
    val exhibitorCount: String,
    val attendeeCount: String,
    val onSessionClick: () -> Unit,
    val onSpeakerClick: () -> Unit,
    val onExhibitorClick: () -> Unit,
    val onAttendeeClick: () -> Unit,
    val onExportClick: () -> Unit,
    val isExportInProgress: Boolean,
    val isExportEnabled: Boolean,
)
