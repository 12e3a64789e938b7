/*
 * Merges several flows into one channel-backed flow. collectTo starts one block per source on the
 * producer scope through newFlow, and every block collects into the same ChannelCollector. create
 * rebuilds the flow with the same sources but new context, capacity or overflow settings.
 */
package app.core

class MergingFlow<T>(
    private val sources: Iterable<Flow<T>>,
    context: CoroutineContext = DefaultDispatchers,
    capacity: Int = -2,
    bufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlow<T>(context, capacity, bufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        val channelCollector = ChannelCollector(scope)
        sources
            .forEach { source ->
                scope.newFlow {
                    source.collect(channelCollector)
                }
            }
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> = MergingFlow(sources, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): CollectFlow<T> = FlowBuilders.produce(scope, context, capacity, collectBlock())
}
