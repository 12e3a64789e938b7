package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] returned by [FlowTimeProvider.getTimer] that turns each upstream
 * count into whether it is positive.
 */
internal class MappedFlow(private val upstream: Flow<Int>) : Flow<Boolean> {
    /**
     * Each collect call subscribes to upstream again and emits one Boolean per upstream count.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val mappingCollector = FilteredCollector(collector)
        upstream.collect(mappingCollector)
    }
}
