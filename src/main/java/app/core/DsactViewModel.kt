package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The Digital Services Act page (DsactActivity): its top bar follows the current event's header
 * look, and the back action closes the screen.
 */
class DsactViewModel(app: AppControllers) : ViewModel() {

    private val eventState = app.commonState.eventState

    /** The event's header look; none before an event is loaded. */
    val state: StateFlow<BackgroundInfo?> = eventState
        .map { it.headerLook }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), eventState.value.headerLook)

    private val finishChannel = Channel<Unit>(Channel.UNLIMITED)

    /** One value for each back action; DsactActivity finishes on each. */
    val finishEvents: Flow<Unit> = finishChannel.receiveAsFlow()

    fun onBackClick() {
        finishChannel.trySend(Unit)
    }
}
