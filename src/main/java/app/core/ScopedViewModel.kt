package app.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Base of the screens' view models: the app's controllers, a scope of their own (a new one from
 * the app's coroutine parameters unless one is given; the view model closes it when cleared), and
 * the state helpers the subclasses call. ScopedViewModel.java is the decompiled form of this class
 * (its coroutine types under renamed names) and stays out of the build.
 */
open class ScopedViewModel @JvmOverloads constructor(
    open val app: AppControllers,
    open val scope: CoroutineScope = app.coroutinesParams.createScope(null, app.coroutinesParams.dispatchers.defaultDispatcher),
    // Unlimited capacity, so trySend is never refused for lack of room. A child view model (a part
    // of a screen) is given its parent's channel, so its navigation goes where the parent's goes.
    private val events: Channel<Any?> = Channel(Channel.UNLIMITED)
) : ViewModel(scope) {

    // Must come after events is assigned, because createEvents returns that field. A subclass
    // override runs before the subclass's own fields are set.
    val state: Flow<Any?> = createEvents().receiveAsFlow()

    /**
     * Overridable, and called from the constructor.
     */
    open fun createEvents(): Channel<Any?> = events

    /**
     * The resulting StateFlow lives in scope; initial is its value until the flow emits.
     */
    fun <T> Flow<T>.stateIn(initial: T, started: SharingStarted = SharingStarted.WhileSubscribed()): StateFlow<T> =
        stateIn(scope, started, initial)

    /**
     * The initial state is transform applied to the current value, so it matches the mapped flow
     * from the start.
     */
    fun <T, R> StateFlow<T>.mapState(started: SharingStarted = SharingStarted.WhileSubscribed(), transform: (T) -> R): StateFlow<R> =
        map { transform(it) }.stateIn(scope, started, transform(value))
}
