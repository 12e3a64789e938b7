/*
 * Turns session DAO flows into lists of StreamItem for three feeds: premium, upcoming and
 * occurring now. Each feed hands its query to collectWith, which follows the provider's latest
 * DAO, runs the query, reloads the matched sessions with their extra columns and maps them to
 * StreamItems. When the provider emits a null DAO, the feed emits an empty list.
 */
package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import core.SpeakerMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class UpcomingEventsRepository(
    daosProvider: DaoProvider,
) : UpcomingEventsDataSource {
    private val events = with(daosProvider) {
        sessionDaoFlow()
    }

    override fun premium(currentEventId: BonaEventId): Flow<List<StreamItem>> {
        return collectWith { dao ->
            queryPagedEvents(currentEventId, dao)
        }
    }

    override fun upcoming(currentEventId: BonaEventId): Flow<List<StreamItem>> {
        return collectWith { dao ->
            queryEventCount(currentEventId, dao)
        }
    }

    override fun occurringNow(currentEventId: BonaEventId): Flow<List<StreamItem>> {
        return collectWith { dao ->
            queryEvents(currentEventId, dao)
        }
    }

    /**
     * flatMapLatest cancels the running query whenever a new DAO arrives; the database work runs
     * on Dispatchers.IO, while the StreamItem mapping after flowOn runs in the collector's
     * context.
     */
    private fun collectWith(g: (dao: SessionRepository) -> Flow<List<SessionEntity>>): Flow<List<StreamItem>> {
        return events.flatMapLatest { dao ->
            // The rows with their track, favourite mark and building icon, in the query's order.
            val flow = dao?.let { repository ->
                g(repository).map { entities ->
                    val rows = repository.getSessionsByIds(entities.map { it.id }).associateBy { it.session.id }
                    // Ids the second lookup did not return are dropped, so query ids 4 and 7 with
                    // a row only for 7 give one item.
                    entities.mapNotNull { rows[it.id] }
                }
            } ?: flowOf(emptyList())
            flow
        }.flowOn(Dispatchers.IO).map { daoList ->
            daoList.map {
                // A null isFavorite counts as not favourite.
                StreamItem(
                    SpeakerMapper.toSession(it.session).apply { isFavorite = it.isFavorite ?: false },
                    it.track,
                    it.buildingIconUrl
                )
            }
        }
    }

    companion object {
        /**
         * All three queries send the current event id's getId() value and the same literal 3:
         * premium sessions are the boosted tracks' ones.
         */
        private fun queryPagedEvents(currentEventId: BonaEventId, dao: SessionRepository): Flow<List<SessionEntity>> =
            dao.getRecommendedBoostSessionsFlow(
                currentEventId.getId(),
                3
            )

        private fun queryEventCount(currentEventId: BonaEventId, dao: SessionRepository): Flow<List<SessionEntity>> =
            dao.getUpcomingSessionsFlow(currentEventId.getId(), 3)

        private fun queryEvents(currentEventId: BonaEventId, it: SessionRepository) =
            it.getOcurringNowSessionsFlow(
                currentEventId.getId(),
                3
            )
    }
}
