package app.core

import com.garvivan.mwcapp.domainentities.entities.Topic
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.flow.Flow

/** The topics of an event (the home tab's topics section). */
interface TopicSource {
    fun observeTopics(currentEventId: BonaEventId): Flow<List<Topic>>
}
