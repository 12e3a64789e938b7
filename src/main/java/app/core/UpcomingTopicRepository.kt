package app.core

import com.garvivan.mwcapp.domainentities.entities.Topic
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Opt-in is required because transformLatest is experimental.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class UpcomingTopicRepository(
    daosProvider: DaoProvider,
) : TopicSource {

    private val topicFlow: Flow<TopicQueries?> = daosProvider.eventDaoFlow()

    /**
     * Entities that toTopic maps to null are dropped, so a list can be shorter than what the DAO
     * loaded.
     */
    override fun observeTopics(
        currentEventId: BonaEventId,
    ): Flow<List<Topic>> {
        // A newly emitted DAO cancels the query on the previous one.
        return topicFlow
            // Follow the latest DAO; without one, emit a single empty list
            .transformLatest { eventDao ->
                @Suppress("UNCHECKED_CAST")
                emitAll((eventDao?.loadSince(currentEventId.id) as Flow<List<TopicEntity>>?) ?: flowOf(emptyList()))
            }
            .map { entityList ->
                entityList.mapNotNull { entity -> toTopic(entity) }
            }
    }
}

/** A stored topic as the domain Topic; null (left out) when it has no name to show. */
fun toTopic(entity: TopicEntity): Topic? {
    val name = entity.nameEN ?: entity.name ?: return null
    return Topic(entity.id, entity.iconUrl, entity.sponsorName, entity.visible != false, entity.nameShown == true,
        entity.originId, name, entity.bonaEventId ?: -1L)
}
