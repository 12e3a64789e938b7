package app.core

/** The parts of the My Event notes card; analyticsValue names the entity in the notes click event. */
enum class NotesSection(val analyticsValue: String) {
    SESSION("session"),
    SPEAKER("speaker"),
    EXHIBITOR("exhibitor"),
    ATTENDEE("attendee"),
    EXPORT("export"),
}
