package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class UpcomingEventsRepository(
    daosProvider: DaoProvider,
) : UpcomingEventsDataSource {
    private val events = with(daosProvider) {
        sessionDaoFlow()
    }

    override fun observePagedEvents(currentEventId: BonaEventId): Flow<List<StreamItem>> {
        return collectWith { dao ->
            queryPagedEvents(currentEventId, dao)
        }
    }

    /**
     * Emits the session list itself rather than a number, so callers take its size.
     */
    override fun observeEventCount(currentEventId: BonaEventId): Flow<List<StreamItem>> {
        return collectWith { dao ->
            queryEventCount(currentEventId, dao)
        }
    }

    override fun observeEvents(currentEventId: BonaEventId): Flow<List<StreamItem>> {
        return collectWith { dao ->
            queryEvents(currentEventId, dao)
        }
    }

    /**
     * flatMapLatest cancels the previous query whenever a new repository is emitted. A null
     * repository gives an empty list, so the stream keeps emitting instead of ending.
     */
    private fun collectWith(g: (dao: SessionRepository) -> Flow<List<SessionDbo>?>): Flow<List<StreamItem>> {
        return events.flatMapLatest { dao ->
            val flow = dao?.let(g) ?: flowOf(emptyList())
            flow
        }.map { daoList ->
            daoList.map {
                // A null isFavorite counts as not a favourite.
                StreamItem(
                    it.session.asSessionInfo(it.isFavorite ?: false),
                    it.track,
                    it.buildingIconUrl
                )
            }
        }
    }

    companion object {
        /**
         * All three queries send the current event id's getId() value and the same literal 3.
         */
        private fun queryPagedEvents(currentEventId: BonaEventId, dao: SessionRepository): Flow<List<SessionDbo>?> =
            dao.getUpcomingFlow(
                currentEventId.getId(),
                3
            )

        private fun queryEventCount(currentEventId: BonaEventId, dao: SessionRepository): Flow<List<SessionDbo>?> =
            dao.getUpcomingSessionsFlow(currentEventId.getId(), 3)

        private fun queryEvents(currentEventId: BonaEventId, it: SessionRepository) =
            it.getOcurringNowSessionsFlow(
                currentEventId.getId(),
                3
            )
    }
}
