/*
 * Turns the event table into a stream of EventState for the event marked current, paired with that
 * event's background info. Each database emission picks the first row whose current is true, and
 * emissions with no current row are dropped. transformLatest cancels the previous event's color
 * observation when a new current event arrives. defaultEvents is a fixed state with id -1 and no
 * background.
 */
package app.core

import com.garvivan.mwcapp.data.MWCDatabase
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

object UpcomingEventsFlows {
    val defaultEvents = EventState(BonaEventId(-1), null)

    fun upcomingEvents(database: MWCDatabase): Flow<EventState> {
        return buildUpcomingEvents(database)
    }

    private fun buildUpcomingEvents(database: MWCDatabase): Flow<EventState> {
        return database.eventDao().observeAll()
            .map { events -> (events as List<BonaEventRow>).firstOrNull { it.current == true } }
            .filterNotNull()
            .transformLatest {
                // switch to the background info of the latest event
                val eventId = it.eventIdValue
                // Every background emission, including null, becomes one EventState for this
                // event.
                emitAll(
                    UpcomingEventsFlow(
                        source = BonaEventId(eventId).observeColors(),
                        eventId = eventId
                    )
                )
            }
    }

    /**
     * Delegates straight to the provider with no caching.
     */
    fun createEventSource(provider: EventParamsProvider, bonaEventId: BonaEventId): SessionDetailInfo {
        return provider.getParams(bonaEventId)
    }

    private class UpcomingEventsFlow(
        private val source: Flow<BackgroundInfo?>,
        private val eventId: Long
    ) : Flow<EventState> {
        override suspend fun collect(collector: FlowCollector<EventState>) {
            source.collect(UpcomingEventsCollector(collector, eventId))
        }

        private class UpcomingEventsCollector(
            private val collector: FlowCollector<EventState>,
            private val eventId: Long
        ) : FlowCollector<BackgroundInfo?> {
            /**
             * eventId is fixed at construction, so all emissions carry the id that was current
             * when this observation began.
             */
            override suspend fun emit(value: BackgroundInfo?) {
                collector.emit(
                    EventState(BonaEventId(eventId), value)
                )
            }
        }

    }

}
