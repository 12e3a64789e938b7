package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HallGroupingFlow(
    private val upstream: Flow<List<PoiItem>>,
) : Flow<Map<String, List<PoiItem>>> {
    /**
     * This flow is cold: each collection collects upstream again and groups every list it emits.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, List<PoiItem>>>) {
        upstream.collect(HallGroupingCollector(collector))
    }
}
