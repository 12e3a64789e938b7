/*
 * Two extension functions turn a flow into a StateFlow held in a coroutine scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * mapLatest cancels an unfinished transform when a newer value arrives, and the starting value
 * comes from running transform once, right away, on the current value.
 */
fun StateFlow<Any?>.stateInTransformed(
     scope: CoroutineScope,
     transform: (Any?) -> Any?,
     started: SharingStarted
) = mapLatest { transform(it) }.stateIn(
    scope,
    started,
    transform(this.value)
)

/**
 * The scope, start policy and flow setting all come from config, and the setting is applied before
 * stateIn.
 */
fun Flow<Any?>.stateInWithConfig(
    config: SharedStateFlow<Any?>,
     initialValue: Any?
) = this.withFlowSetting(
    config.flowSetting()
).stateIn(
    config.scope(),
    config.started(),
    initialValue
)
