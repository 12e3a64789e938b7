/*
 * Loads a profile in the view model's scope and exposes a loading flag plus a one-off event stream
 * for the UI. fetchProfile sets loadingState from whether attendeeDataSource returned Success or
 * Failure. showErrorAlert reads that flag to decide whether to queue a dialog on the unbounded
 * channel that events drains.
 */
package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class ProfileViewModel(
    app: AppControllers,
    private val attendeeDataSource: Clock
) : ScopedViewModel(app), KoinComponent {
    override val app = app
    private val loadingState = MutableStateFlow(true)
    val loading = loadingState.asStateFlow()

    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    fun fetchProfile(userId: String) {
        scope.launch {
            val ar = attendeeDataSource.loadProfile(
                userId)

            if(ar is Success) {
                val proileData: ProfileResponse = ar.value
                loadingState.value = true
            }

            if(ar is Failure) {
                val issue = ar.value
                loadingState.value = false
            }

        }
    }

    /**
     * Does nothing while loadingState is true, which includes its initial value before any fetch
     * has finished.
     */
    fun showErrorAlert() {
        if (!loadingState.value){
            val dialog = DialogEvent.InformativeDialog(
                app.resourceProvider.getString("common.alert.title_info"),
                app.resourceProvider.getString("errorcode.20305"),
                app.resourceProvider.getString("common.alert.button_OK"),
            )
            scope.launch {
                eventChannel.trySend(dialog)
            }
        }
    }
}
