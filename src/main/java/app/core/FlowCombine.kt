/*
 * Provides untyped combine helpers for two to five flows, where each transform receives the latest
 * values as Any?. The three-, four- and five-flow versions and combinePair put their flows in an
 * array and, on each collect, hand it to combineInternal together with a shared null-returning
 * factory. Their callback passes the values to the transform and emits the result downstream.
 * combineTwo instead calls the library combine directly. Each collection starts its own
 * combineInternal run over the same array.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Returns the single NullSupplier object, so no new function is allocated per call.
 */
internal fun nullProvider(): Function0<Nothing?> = nullProviderInstance()

internal fun combineFive(
    flow1: Flow<*>,
    flow2: Flow<*>,
    flow3: Flow<*>,
    flow4: Flow<*>,
    flow5: Flow<*>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?,
): Flow<Any?> {
    // The array is built once when the flow is created and reused by every collection of it.
    val flows = arrayOf<Flow<*>>(flow1, flow2, flow3, flow4, flow5)
    return object : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            combineInternal(
                collector,
                flows,
                nullProvider(),
            ) { out, values -> out.emit(transform(values[0], values[1], values[2], values[3], values[4])) }
        }
    }
}

internal fun combineFour(
    flow1: Flow<*>,
    flow2: Flow<*>,
    flow3: Flow<*>,
    flow4: Flow<*>,
    transform: suspend (Any?, Any?, Any?, Any?) -> Any?,
): Flow<Any?> {
    val flows = arrayOf<Flow<*>>(flow1, flow2, flow3, flow4)
    return object : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            combineInternal(
                collector,
                flows,
                nullProvider(),
            ) { out, values -> out.emit(transform(values[0], values[1], values[2], values[3])) }
        }
    }
}

internal fun combineThree(
    flow1: Flow<*>,
    flow2: Flow<*>,
    flow3: Flow<*>,
    transform: suspend (Any?, Any?, Any?) -> Any?,
): Flow<Any?> {
    val flows = arrayOf<Flow<*>>(flow1, flow2, flow3)
    return object : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            combineInternal(
                collector,
                flows,
                nullProvider(),
            ) { out, values -> out.emit(transform(values[0], values[1], values[2])) }
        }
    }
}

/**
 * Unlike combinePair, this goes straight through the library combine rather than combineInternal.
 */
internal fun combineTwo(flow1: Flow<*>, flow2: Flow<*>, transform: suspend (Any?, Any?) -> Any?): Flow<Any?> =
    flow1.combine(flow2, transform)

internal fun combinePair(first: Flow<*>, second: Flow<*>, transform: suspend (Any?, Any?) -> Any?): Flow<Any?> {
    val arr = arrayOf<Flow<*>>(first, second)
    return object : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            combineInternal(
                collector,
                arr,
                nullProvider(),
            ) { out, values -> out.emit(transform(values[0], values[1])) }
        }
    }
}

internal fun nullProviderInstance(): Function0<Nothing?> = NullSupplier

/**
 * Stateless singleton whose invoke returns null on each call.
 */
private object NullSupplier : Function0<Nothing?> {
    override fun invoke(): Nothing? = null
}
