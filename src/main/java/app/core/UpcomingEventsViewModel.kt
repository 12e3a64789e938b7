package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take

/**
 * The organiser's other events (the home tab's upcoming events, from the upcoming_event table the
 * sync fills), opened at [selectedEvent]: each card leads to that event's sessions, exhibitors and
 * speakers, and its Register button to the event's registration page.
 */
class UpcomingEventsViewModel(
    private val selectedEvent: BonaEventId,
    override val app: AppControllers,
    upcomingEventsDataSource: UpcomingEventsSource,
) : ScopedViewModel(app) {

    private val closeScreen = Channel<Unit>(Channel.CONFLATED)

    /** Null until the table is first read; missing texts show empty, missing flags hide a section. */
    val events: StateFlow<EventList<UpcomingEvent>?> =
        upcomingEventsDataSource.getValue()
            .map { rows -> rows.map { it.toUpcomingEvent() }.toEventList() }
            .stateIn(null)

    /** The current event's header look, as on the home tab. */
    val uiState: StateFlow<BackgroundInfo?> = app.commonState.eventState.mapState { it.headerLook }

    /** The selected event's place in the list, once, when the list first holds it. */
    val scrollEvents: Flow<Int> =
        events.filterNotNull()
            .map { list -> list.indexOfFirst { it.id == selectedEvent } }
            .filter { it >= 0 }
            .take(1)

    fun events(): Flow<Destination> = state.filterIsInstance<Destination>()

    fun closeScreenEvents(): Flow<Unit> = closeScreen.receiveAsFlow()

    fun onBackClick() {
        closeScreen.trySend(Unit)
    }

    fun onAgendaClick(eventId: BonaEventId) {
        createEvents().trySend(Destination.EventFilter(null, null, false, false, eventId))
    }

    fun onExhibitorsClick(eventId: BonaEventId) {
        createEvents().trySend(Destination.EventSelection(false, false, eventId))
    }

    fun onSpeakersClick(eventId: BonaEventId) {
        createEvents().trySend(Destination.UpcomingFilter(false, false, eventId))
    }

    fun onRegisterClick(event: UpcomingEvent) {
        createEvents().trySend(Destination.OpenUrl(event.registrationUrl))
    }

    private fun UpcomingEventEntity.toUpcomingEvent() = UpcomingEvent(
        BonaEventId(id),
        title.orEmpty(),
        imageUrl.orEmpty(),
        registrationUrl.orEmpty(),
        location.orEmpty(),
        date.orEmpty(),
        showAgenda == true,
        showExhibitors == true,
        showSpeakers == true,
    )
}
