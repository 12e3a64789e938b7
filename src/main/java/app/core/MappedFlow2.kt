/*
 * Wraps an ItemFlow so that collecting it collects upstream through a SafeFlowCollector built from
 * the collector and transform.
 */
package app.core

private class MappedFlow2<T>(
    private val upstream: ItemFlow<T>,
    private val transform: suspend FlowCollector<T>.() -> Unit
) : ItemFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(SafeFlowCollector(collector, transform))
    }
}
