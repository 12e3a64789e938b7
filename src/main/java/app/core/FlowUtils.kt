/*
 * Flow helpers that collect a flow only for its side effects, feed one flow into a collector, or
 * start collecting it as a new coroutine in a given scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

internal suspend fun Flow<*>.collectFrom() {
    collect { }
}

internal suspend fun <T> Flow<T>.transformAndCollect(
    action: suspend (value: T) -> Unit,
) {
    // mapLatest cancels an action that is still running for an older value once a newer value
    // arrives.
    mapLatest(action).buffer(0).collect()
}

internal suspend fun <T> FlowCollector<T>.emitFrom(flow: Flow<T>) {
    ensureActive()
    flow.collect(this)
}

internal fun <T> Flow<T>.launchIn(coroutineScope: CoroutineScope): Job =
    coroutineScope.launch {
        collect()
    }
