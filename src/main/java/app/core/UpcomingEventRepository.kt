/*
 * Exposes three per-event streams: promoted exhibitors, schedule sessions and media. Each one
 * waits for a non-null DAO from the provider, runs an event-scoped query on it and converts the
 * emitted rows into domain lists.
 */
package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

// Each query switches to the latest DAO whenever the provider emits a new one.
@OptIn(ExperimentalCoroutinesApi::class)
class UpcomingEventRepository(private val daosProvider: DaoProvider) : UpcomingEventDataSource {

    /**
     * Asks for the "home" placement, filtered to this single event id. Rows that
     * PromotedExhibitor.from maps to null are dropped, so the list can be shorter than the query
     * result.
     */
    override fun observeEventDetails(eventId: BonaEventId): Flow<ImmutableList<PromotedExhibitor>> = daosProvider.advertisementDao().filterNotNull().flatMapLatest { dao ->
        dao.getByPlacement(
            "home",
            listOf(eventId.id),
        ).map { entities ->
            entities.mapNotNull { PromotedExhibitor.from(it) }.toPersistentList()
        }
    }

    /**
     * Reads the session store by the event's raw id. Each emission is converted with
     * toSessionList.
     */
    override fun observeEventSchedule(eventId: BonaEventId): Flow<ImmutableList<SessionEntity>> = daosProvider.sessionDao().filterNotNull().flatMapLatest { store ->
        store.getItem(eventId.id).map { items ->
            items.toSessionList()
        }
    }

    /**
     * Media also comes from the advertisement DAO rather than a separate one, so it follows the
     * same DAO switches as the exhibitor stream.
     */
    override fun observeEventMedia(eventId: BonaEventId): Flow<List<MediaEntity>> = daosProvider.advertisementDao().filterNotNull().flatMapLatest { dao ->
        dao.getMedia(eventId.id).map { items ->
            items.toMediaList()
        }
    }
}
