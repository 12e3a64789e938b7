package app.core

/** The kinds of content a recommendation can be about, with the label the tracking sends. */
enum class EntityType(val label: String) {
    ALL("all"),
    ATTENDEE("attendee"),
    EXHIBITOR("exhibitor"),
    POI("poi"),
    SESSION("session"),
    SPEAKER("speaker")
}
