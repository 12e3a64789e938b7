package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * [EventAttendeesSource] backed by the DAO flow of [DaoProvider].
 */
class EventAttendeesRepository(
    daosProvider: DaoProvider,
) : EventAttendeesSource {
    private val dbDao = daosProvider.daoFlow()

    /** Streams attendees for [eventId], reloading when the source DAO emits. */
    override fun observeAttendees(eventId: BonaEventId, query: String?): Flow<List<Attendee>> {
        // A blank or empty query is passed to loadHallFor as null.
        val normalizedQuery = query?.takeIf { it.isNotBlank() }
        // Each DAO emission cancels the previous attendee flow; a null DAO emits an empty list.
        return dbDao.transformLatest {
            emitAll(it?.loadHallFor(id = eventId.id, query = normalizedQuery) ?: flowOf(emptyList()))
        }
    }
}
