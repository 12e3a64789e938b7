/*
 * Exposes an upstream flow of POI lists as a flow of hall-keyed maps by wrapping each collector in
 * HallGroupingCollector.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HallGroupingFlow(
    private val upstream: Flow<List<MeetingPoi>>,
) : Flow<Map<String, List<MeetingPoi>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<MeetingPoi>>>) {
        upstream.collect(HallGroupingCollector(collector))
    }
}
