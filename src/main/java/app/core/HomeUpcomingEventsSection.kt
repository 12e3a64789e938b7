package app.core

/**
 * The home screen's list of the organiser's upcoming events and what a click on one of them does.
 */
data class HomeUpcomingEventsSection(
    val events: List<HomeUpcomingEventItem> = emptyList(),
    val onEventClick: (HomeUpcomingEventItem) -> Unit = {},
)
