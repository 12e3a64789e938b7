package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.flow.Flow

/** The current event's sessions of the home carousel's tabs. */
interface UpcomingEventsDataSource {
    fun premium(currentEventId: BonaEventId): Flow<List<StreamItem>>

    fun upcoming(currentEventId: BonaEventId): Flow<List<StreamItem>>

    fun occurringNow(currentEventId: BonaEventId): Flow<List<StreamItem>>
}
