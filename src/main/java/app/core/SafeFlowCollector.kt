package app.core

import kotlin.coroutines.coroutineContext

internal class SafeFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val block: suspend (FlowCollector<Any?>) -> Unit,
) : FlowCollector<Any?> {
    // Runs the block on a safe collector, then continues with a nested SafeFlowCollector if there is one.
    suspend fun collectSafely() {
        val safeCollector = SafeCollector(upstream, coroutineContext)
        try {
            block(safeCollector)
        } catch (throwable: Throwable) {
            // Released on the failure path too, before rethrowing, so an exception in block never
            // skips the release.
            safeCollector.releaseIntercepted()
            throw throwable
        }
        // Each level releases its own collector before handing off to the nested one.
        safeCollector.releaseIntercepted()
        (upstream as? SafeFlowCollector)?.collectSafely()
    }

    override suspend fun emit(value: Any?) = upstream.emit(value)
}
