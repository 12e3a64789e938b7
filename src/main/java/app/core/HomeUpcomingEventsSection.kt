package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId

/**
 * The home screen's list of the organiser's upcoming events and what a click on one of them does.
 */
data class HomeUpcomingEventsSection(
    val events: List<HomeUpcomingEventItem> = emptyList(),
    val onEventClick: (HomeUpcomingEventItem) -> Unit = {},
)

/** The organiser's upcoming events as the home section's rows (missing texts show empty). */
fun toHomeUpcomingEventItems(events: List<UpcomingEventEntity>): List<HomeUpcomingEventItem> =
    events.map { HomeUpcomingEventItem(BonaEventId(it.id), it.title.orEmpty(), it.date.orEmpty(), it.location.orEmpty()) }
