package app.core

import kotlinx.coroutines.flow.*

/**
 * Flow helpers: flattening, latest-value mapping and merging.
 */
object FlowBuilders2 {
    /** Default merge concurrency, overridable by a system property within 1..Int.MAX_VALUE. */
    val DEFAULT_CONCURRENCY: Int =
        System.getProperty("kotlinx.coroutines.flow.defaultConcurrency")?.toIntOrNull()
            ?.coerceIn(1, Int.MAX_VALUE) ?: 16

    /** Collects the inner flows one after another and re-emits their values. */
    fun toUnitFlow(a: Flow<Flow<Any?>>): Flow<Any?> = object : Flow<Any?> {
        // Cold flow: each collection collects the outer flow again from the start.
        override suspend fun collect(collector: FlowCollector<Any?>) {
            a.collect(FlattenCollector(collector))
        }
    }

    /** Maps each value, cancelling the previous mapping when a new value arrives. */
    infix fun <T, R> Flow<T>.mapFlow(x: suspend (T) -> R): Flow<R> = transformLatest { emit(x(it)) }

    /** Merges the given flows concurrently. */
    fun Iterable<Flow<Any?>>.asFlow(): Flow<Any?> = this.merge()

    // Values from different flows interleave in arrival order; with no flows it completes at once.
    fun mergeAll(vararg zs: Flow<Any?>): Flow<Any?> =
        merge(*zs)

    class FlattenCollector(
        val collector: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or non-Flow value fails this cast and ends the collection with an exception.
            flattenEmit(value as Flow<Any?>)
        }

        suspend fun flattenEmit(z: Flow<Any?>) {
            // emitAll suspends until the inner flow completes, so the next outer value waits and
            // inner flows never overlap.
            collector.emitAll(z)
        }
    }

    /** Transforms each value, cancelling the previous transformation when a new value arrives. */
    infix fun Flow<Any?>.transformFlow(w: suspend FlowCollector<Any?>.(Any?) -> Unit): Flow<Any?> =
        transformLatest(w)
}
