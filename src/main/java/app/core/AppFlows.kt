package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

object AppFlows {
    /** What block gives for the current event, followed again whenever the current event changes. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> flowFor(app: AppControllers, block: (BonaEventId) -> Flow<T>): Flow<T> =
        app.commonState.eventState.map { it.eventId }.distinctUntilChanged().flatMapLatest(block)
}
