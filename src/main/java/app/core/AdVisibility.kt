package app.core

/** Whether the home tab shows its promoted content (highlights): not until the event's params are read. */
enum class AdVisibility {
    Hidden,
    Visible,
}
