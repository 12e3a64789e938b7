/*
 * Adapts a flow of raw parameter maps, keyed by numeric event id, into a flow of
 * EventParamsProvider values. For each emitted map, the keys become BonaEventId and each parameter
 * list is loaded into its own AppConfig wrapped in SessionDetailInfo. The result is sent
 * downstream together with the fixed current event.
 */
package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.serveraccess.restobjects.BonaParam
import kotlinx.coroutines.flow.FlowCollector

class EventParamsCollector(
    private val collector: FlowCollector<EventParamsProvider>,
    private val currentEvent: BonaEventId
) : FlowCollector<Map<Long, List<BonaParam>>> {
    override suspend fun emit(value: Map<Long, List<BonaParam>>) {
        collector.emit(
            EventParamsProvider(
                value.mapKeys { (id, _) ->
                    BonaEventId(id)
                }.mapValues { (eventId, params) ->
                    SessionDetailInfo(
                        AppConfig().apply {
                            // A new AppConfig is built per event, so each event's params land in a
                            // separate instance.
                            updateParams(eventId, params)
                        }
                    )
                },
                currentEvent
            )
        )
    }
}
