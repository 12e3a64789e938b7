/*
 * Exposes three database-backed flows for an id, each read from the DAO fetched anew on every
 * call. Pair rows become lists of UserNote and counts become a Boolean, each through a small
 * wrapper flow that transforms every upstream value as it is collected. Raw rows pass through
 * unchanged.
 */
package app.core

internal class DatabaseFlowSource : FlowSource {
    override fun observePairs(id: Long): Flow<Any?> {
        return dao().observePairs(id).pairsToNotes()
    }

    override fun observeRaw(id: Long): Flow<Any?> {
        return dao().observeRaw(id)
    }

    override fun observeActive(id: Long): Flow<Any?> {
        return dao().observeActive(id).positiveCount()
    }

    private class PairMappingFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            // Each emission must be a List of NameAndNote; any other value makes the cast throw
            // while collecting.
            upstream.collect { value ->
                collector.emit(
                    (value as List<NameAndNote>).map { UserNote(name = it.name, note = it.note) }
                )
            }
        }
    }

    // Emits true while the upstream count is greater than zero.
    private class PositiveCountFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            // For example, a count of 3 emits true, while 0 or -1 emits false.
            upstream.collect { value ->
                collector.emit((value as Number).toInt() > 0)
            }
        }
    }

    private fun Flow<Any?>.pairsToNotes(): Flow<Any?> = PairMappingFlow(this)

    private fun Flow<Any?>.positiveCount(): Flow<Any?> = PositiveCountFlow(this)

    /**
     * Goes through the MainDatabaseHolder singleton on each call, so the holder must be ready
     * before any observe method runs.
     */
    private fun dao(): FlowBackingDao = MainDatabaseHolder.instance.database.dao()
}
