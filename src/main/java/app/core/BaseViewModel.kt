package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * ScopedViewModel with two state helpers in call form: a state mapped from another state, and a
 * flow held as a state that starts at initial.
 */
open class BaseViewModel @JvmOverloads constructor(
    app: AppControllers,
    scope: CoroutineScope = app.coroutinesParams.createScope(null, app.coroutinesParams.dispatchers.defaultDispatcher),
    events: Channel<Any?> = Channel(Channel.UNLIMITED)
) : ScopedViewModel(app, scope, events) {

    /**
     * Starts at transform applied to the current value of source.
     */
    fun <T, R> mapStateFlow(source: StateFlow<T>, transform: (T) -> R): StateFlow<R> =
        source.mapState(transform = transform)

    fun <T> stateFlowOf(flow: Flow<T>, initial: T): StateFlow<T> = flow.stateIn(initial)
}
